/*
 * Holds one launch validity option: id, optional fixed date and display texts.
 */
package com.mivano.databox.share.model

data class LaunchValidDateModel(
    val id: Int,
    val fixedDate: Long?,
    val title: String,
    val desc: String,
    val hint: String
)
