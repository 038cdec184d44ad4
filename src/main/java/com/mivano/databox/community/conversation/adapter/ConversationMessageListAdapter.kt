/*
 * Shows chat messages of several kinds, choosing a row layout and a binding helper for each view
 * type from one fixed table. At construction each table key is registered with its layout, so the
 * base adapter inflates the matching row for an item's type. At bind time the helper for the
 * holder's view type fills that row and is given the adapter itself. Every helper is built with
 * the same callback, which carries clicks and long presses back to the host. The list starts empty
 * and has a load-more footer.
 */
package com.mivano.databox.community.conversation.adapter

import androidx.activity.ComponentActivity
import androidx.annotation.LayoutRes

import com.mivano.common.recycleview.adapter.BaseMultiItemQuickAdapter
import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.mivano.common.recycleview.adapter.loadmore.SimpleLoadMoreView
import com.mivano.databox.community.conversation.adapter.holder.BaseConversationMessageItemHolderHelper
import com.mivano.databox.community.conversation.adapter.holder.ConversationMessageItemBothFileHolderHelper
import com.mivano.databox.community.conversation.adapter.holder.ConversationMessageItemBothImageDoubleHolderHelper
import com.mivano.databox.community.conversation.adapter.holder.ConversationMessageItemBothImageSingleHolderHelper
import com.mivano.databox.community.conversation.adapter.holder.ConversationMessageItemBothPhotoHolderHelper
import com.mivano.databox.community.conversation.adapter.holder.ConversationMessageItemBothTextHolderHelper
import com.mivano.databox.community.conversation.adapter.holder.ConversationMessageItemBothVideoHolderHelper
import com.mivano.databox.community.conversation.adapter.holder.ConversationMessageItemPlaceholderHolderHelper
import com.mivano.databox.community.conversation.adapter.holder.ConversationMessageItemSystemHolderHelper
import com.mivano.databox.community.conversation.adapter.holder.ConversationMessageItemSystemUserInfoHolderHelper
import com.mivano.databox.community.conversation.adapter.objects.ConversationMessageItemObject
import com.mivano.databox.receive.R

class ConversationMessageListAdapter constructor(
    val context: ComponentActivity,
    callback: ConversationMessageListAdapterCallback
) : BaseMultiItemQuickAdapter<ConversationMessageItemObject, BaseViewHolder>(emptyList()) {

    /**
     * Keys are view-type ints: 1 placeholder, 100 and 101 system rows, 200 to 205 message rows.
     * Each helper is created once per adapter and serves every row of its type, so any state it
     * keeps is shared across those rows.
     */
    val mConfigMap: Map<Int, Config> = mapOf(
        1 to Config(
            R.layout.item_conversation_placeholder,
            ConversationMessageItemPlaceholderHolderHelper(callback)
        ),
        101 to Config(
            R.layout.item_conversation_system_message,
            ConversationMessageItemSystemHolderHelper(callback)
        ),
        100 to Config(
            R.layout.item_conversation_system_user_info,
            ConversationMessageItemSystemUserInfoHolderHelper(callback)
        ),
        200 to Config(
            R.layout.item_conversation_both_message_text,
            ConversationMessageItemBothTextHolderHelper(callback)
        ),
        201 to Config(
            R.layout.item_conversation_both_message_file,
            ConversationMessageItemBothFileHolderHelper(callback)
        ),
        202 to Config(
            R.layout.item_conversation_both_message_video,
            ConversationMessageItemBothVideoHolderHelper(callback)
        ),
        203 to Config(
            R.layout.item_conversation_both_message_photo_more,
            ConversationMessageItemBothPhotoHolderHelper(callback)
        ),
        204 to Config(
            R.layout.item_conversation_both_message_image_single,
            ConversationMessageItemBothImageSingleHolderHelper(callback)
        ),
        205 to Config(
            R.layout.item_conversation_both_message_image_double,
            ConversationMessageItemBothImageDoubleHolderHelper(callback)
        )
    )

    init {
        setLoadMoreView(SimpleLoadMoreView())
        // Registration must run before any rows are created, since the base adapter picks the
        // layout to inflate from these pairs.
        for ((key, value) in mConfigMap.entries) {
            addItemType(key, value.layoutId)
        }
    }

    /**
     * The holder's view type normally matches a key registered in init, so the direct lookup
     * succeeds.
     */
    override fun convert(helper: BaseViewHolder, item: ConversationMessageItemObject) {
        // Unknown view types fall back to the text message layout
        (mConfigMap[helper.itemViewType] ?: mConfigMap[200])?.apply {
            // Passing the adapter gives the helper access to its public members, such as the
            // context.
            viewHelper.convert(helper, item, this@ConversationMessageListAdapter)
        }
    }

    /**
     * Pairs a layout resource with the helper that binds rows inflated from it.
     */
    data class Config(
        @LayoutRes val layoutId: Int,
        val viewHelper: BaseConversationMessageItemHolderHelper
    )

    /**
     * Implemented by the host and given to every helper in the table. What the extra arguments
     * carry is up to each helper.
     */
    interface ConversationMessageListAdapterCallback {
        fun onConversationMessageItemClick(item: ConversationMessageItemObject, vararg extra: Any)
        fun onConversationMessageItemLongClick(item: ConversationMessageItemObject, vararg extra: Any): Boolean
    }
}
