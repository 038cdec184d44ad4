/*
 * Immutable pair of a nullable action string and a nullable track code.
 */
package com.mivano.databox.home.service.idl.model

data class BottomActionModel(
    val trackCode: String?,
    val action: String?,
)
