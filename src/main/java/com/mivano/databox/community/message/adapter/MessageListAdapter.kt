/*
 * Binds message item objects in a multi-type list adapter with a load-more footer. mConfigMap
 * pairs each view type with a layout and a holder helper, init registers those pairs, and convert
 * hands each row to its helper together with this adapter. Both helpers share one callback, so
 * clicks, long clicks and button actions from either row kind reach the same listener.
 */
package com.mivano.databox.community.message.adapter

import androidx.activity.ComponentActivity
import androidx.annotation.LayoutRes
import com.mivano.common.recycleview.adapter.BaseMultiItemQuickAdapter
import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.mivano.common.recycleview.adapter.loadmore.SimpleLoadMoreView
import com.mivano.databox.community.message.adapter.holder.BaseMessageItemHolderHelper
import com.mivano.databox.community.message.adapter.holder.MessageItemContextHolderHelper
import com.mivano.databox.community.message.adapter.holder.MessageItemTitleHolderHelper
import com.mivano.databox.community.message.adapter.objects.MessageItemObject
import com.mivano.databox.receive.R

class MessageListAdapter(
    val context: ComponentActivity,
    callback: MessageListAdapterCallback
) : BaseMultiItemQuickAdapter<MessageItemObject, BaseViewHolder>(emptyList()) {

    // View type -> layout and holder helper; type 2 (context item) is the fallback
    val mConfigMap: Map<Int, Config> = mapOf(
        1 to Config(
            R.layout.item_message_title,
            MessageItemTitleHolderHelper(callback)
        ),
        2 to Config(
            R.layout.item_message_context,
            MessageItemContextHolderHelper(callback)
        )
    )

    /**
     * Must come after mConfigMap, since initializers run in declaration order and the map would
     * not yet be set above it.
     */
    init {
        setLoadMoreView(SimpleLoadMoreView())

        for (config in mConfigMap) {
            addItemType(config.key, config.value.layoutId)
        }
    }

    /**
     * mConfigMap always holds key 2, so the fallback lookup never yields null and every row is
     * bound by some helper.
     */
    public override fun convert(helper: BaseViewHolder, item: MessageItemObject) {
        (mConfigMap[helper.itemViewType] ?: mConfigMap[2])?.viewHelper?.convert(
            helper,
            item,
            this
        )
    }

    data class Config(
        @LayoutRes val layoutId: Int,
        val viewHelper: BaseMessageItemHolderHelper
    )

    interface MessageListAdapterCallback {

        fun onMessageItemClick(item: MessageItemObject, vararg extra: Any)

        fun onMessageItemLongClick(item: MessageItemObject, vararg extra: Any): Boolean

        fun onMessageItemButtonActionClick(item: MessageItemObject, vararg extra: Any)
    }
}
