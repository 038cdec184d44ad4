/*
 * Serializable model for one extra tool entry with icon, name and scheme.
 */
package com.mivano.databox.mine.service.idl

import java.io.Serializable

/**
 * All properties are read-only and default to null.
 */
data class MoreTool (
    val icon: String? = null,
    val id: String? = null,
    val name: String? = null,
    val profitDesc: String? = null,
    val scheme: String? = null
): Serializable
