/*
 * Serializable, mutable holder of a filter's tag, name and list of type strings.
 */
package com.mivano.databox.intelligent.consumecontainer

import java.io.Serializable

data class FilterUiModel(
    var tag: String,
    var name: String,
    var types: List<String>
) : Serializable
