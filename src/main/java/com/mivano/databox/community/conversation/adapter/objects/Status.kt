/*
 * Holds the display resources for a status: an optional icon with its color, and optional text
 * with its color, plus a prebuilt error variant.
 */
package com.mivano.databox.community.conversation.adapter.objects

import com.mivano.databox.receive.R

data class Status(
    val iconRes: Int?,
    val iconColorRes: Int,
    val text: String?,
    val textColorRes: Int
) {

    companion object {
        fun buildErrorStatus(): Status {
            // The error variant pairs a red warning icon with null text.
            return Status(
                R.drawable.ic_warning_fill,
                R.color.ui_red_primary,
                null,
                R.color.ui_context_tertiary
            )
        }
    }
}
