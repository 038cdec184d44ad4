/*
 * Divider item of type 2 that keeps its text plus an optional, mutable FollowItem, null by
 * default.
 */
package com.mivano.databox.receive.subscription.objects

import com.mivano.databox.receive.subscription.service.idl.FollowItem

class ShareSubscriptionDividerUserItemObject(
    val text: String,
    var userData: FollowItem? = null,
) : ShareSubscriptionDividerItemObject(text) {
    override fun getItemType(): Int {
        return 2
    }
}
