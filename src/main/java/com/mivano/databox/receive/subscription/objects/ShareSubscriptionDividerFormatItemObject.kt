/*
 * Divider item whose text comes from a string resource, formatted with the stored arguments when
 * shown.
 */
package com.mivano.databox.receive.subscription.objects

import android.content.Context
import androidx.annotation.StringRes

class ShareSubscriptionDividerFormatItemObject(
    @StringRes private val textRes: Int,
    private vararg val formatArgs: Any,
) : ShareSubscriptionDividerItemObject("") {
    override fun getItemType(): Int {
        return 1
    }

    override fun getDividerText(context: Context): String {
        return context.getString(textRes, *formatArgs)
    }
}
