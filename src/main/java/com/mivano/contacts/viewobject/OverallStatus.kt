/*
 * Holds remote and local-only counts plus an optional last operation time, null by default.
 */
package com.mivano.contacts.viewobject

data class OverallStatus(
    val remoteCount: Int,
    val localOnlyCount: Int,
    val lastOperationTime: Long? = null,
)
