/*
 * Serializable model of one tool entry, with every field nullable and defaulting to null.
 */
package com.mivano.databox.mine.service.idl

import java.io.Serializable

data class CommonTool(
    val icon: String? = null,
    val id: String? = null,
    val name: String? = null,
    val profitDesc: String? = null,
    val scheme: String? = null
) : Serializable
