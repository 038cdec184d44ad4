/*
 * Holds the current and next subscription status codes with a label resource, and implements
 * StatusUi's enablement and colour rules.
 */
package com.mivano.databox.community.share.manager

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.mivano.databox.receive.R
import com.mivano.databox.share.widgets.ShareSubscriptionStatusView

data class Status(
    val status: Int,
    val nextStatus: Int?,
    @StringRes
    override val actionNameRes: Int
) : ShareSubscriptionStatusView.StatusUi {
    /**
     * A next status of 0 means there is no next action.
     */
    override fun checkNextEnable(): Boolean {
        return nextStatus != null && nextStatus != 0
    }

    @ColorRes
    override fun getStatusColor(): Int {
        // For example, nextStatus 4 gives the primary colour, while null or 0 gives the
        // quarternary colour.
        return if (checkNextEnable()) R.color.ui_theme_primary else R.color.ui_context_quarternary
    }
}
