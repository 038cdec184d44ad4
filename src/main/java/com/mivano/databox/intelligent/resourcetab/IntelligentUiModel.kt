/*
 * Serializable base model carrying an optional key that subclasses may override.
 */
package com.mivano.databox.intelligent.resourcetab

import java.io.Serializable

open class IntelligentUiModel(
    open var key: String? = null
): Serializable
