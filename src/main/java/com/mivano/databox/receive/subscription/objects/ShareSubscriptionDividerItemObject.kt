/*
 * Base divider list item of type 1 that shows a fixed string; subclasses may override how the text
 * is looked up.
 */
package com.mivano.databox.receive.subscription.objects

import android.content.Context
import com.mivano.databox.receive.subscription.ShareSubscriptionItemObject

open class ShareSubscriptionDividerItemObject(
    private val text: String,
) : ShareSubscriptionItemObject() {
    override fun getItemType(): Int {
        return 1
    }

    open fun getDividerText(context: Context): String {
        return text
    }
}
