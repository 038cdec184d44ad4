/*
 * Base for row binders that holds the shared callback; its default convert binds nothing, so a
 * helper that does not override it leaves its row as inflated.
 */
package com.mivano.databox.community.subscription.adapter.holder

import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.mivano.databox.community.subscription.adapter.ShareSubscriptionMessageListAdapter
import com.mivano.databox.receive.subscription.ShareSubscriptionItemObject

abstract class BaseShareSubscriptionHolderHelper constructor (
    val callback: ShareSubscriptionMessageListAdapter.SubscriptionMessageAdapterCallback
) {

    open fun convert(helper: BaseViewHolder, item: ShareSubscriptionItemObject, adapter: ShareSubscriptionMessageListAdapter) {

    }

}
