/*
 * Holds a receive validity option's title and expiry settings.
 */
package com.mivano.databox.share.model

data class ReceiveValidDateModel(
    val title: String,
    val closeExpire: Boolean,
    val expirationTime: Long? = null
) {
    /**
     * True when expirationTime was left at its null default.
     */
    fun neverExpire() = expirationTime == null
}
