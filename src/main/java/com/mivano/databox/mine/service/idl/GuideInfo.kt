/*
 * Serializable model describing one guide entry and its placement.
 */
package com.mivano.databox.mine.service.idl

import java.io.Serializable

/**
 * Fields default to null; only floor can be reassigned after construction.
 */
data class GuideInfo (
    val id: String? = null,
    val content: String? = null,
    val scheme: String? = null,
    val location: Int? = null,
    val closable: Boolean? = null,
    var floor: String? = null
): Serializable
