/*
 * Binds the title of a divider row by forwarding the general list item to a divider-specific
 * overload, which subclasses can override to bind more views.
 */
package com.mivano.databox.community.subscription.adapter.holder

import android.widget.TextView
import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.mivano.databox.community.subscription.adapter.ShareSubscriptionMessageListAdapter
import com.mivano.databox.community.subscription.adapter.ShareSubscriptionMessageListAdapter.SubscriptionMessageAdapterCallback
import com.mivano.databox.receive.R
import com.mivano.databox.receive.subscription.ShareSubscriptionItemObject
import com.mivano.databox.receive.subscription.objects.ShareSubscriptionDividerItemObject

open class ShareSubscriptionDividerHolderHelper (callback: SubscriptionMessageAdapterCallback)
    : BaseShareSubscriptionHolderHelper(callback) {

    override fun convert(helper: BaseViewHolder, item: ShareSubscriptionItemObject, adapter: ShareSubscriptionMessageListAdapter) {
        if (item is ShareSubscriptionDividerItemObject) {
            // The is check smart-casts item, so this calls the divider overload below rather than
            // itself; items of any other type leave the row unbound.
            convert(helper, item, adapter)
        }
    }

    open fun convert(helper: BaseViewHolder, item: ShareSubscriptionDividerItemObject, adapter: ShareSubscriptionMessageListAdapter) {
        val context = adapter.context
        val tvTitle = helper.getView<TextView>(R.id.tvTitle)
        // The item builds the title text itself, using the adapter's context.
        tvTitle.text = item.getDividerText(context)
    }

}
