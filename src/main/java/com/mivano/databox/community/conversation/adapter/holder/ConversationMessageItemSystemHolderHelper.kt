/*
 * Binds a system message row. After the base class's binding, system items only get their context
 * string written to tvContext. This helper extends BaseConversationMessageItemHolderHelper
 * directly, not the Both helper that the other row types here use.
 */
package com.mivano.databox.community.conversation.adapter.holder

import android.widget.TextView
import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.mivano.databox.community.conversation.adapter.ConversationMessageListAdapter
import com.mivano.databox.community.conversation.adapter.objects.ConversationMessageItemObject
import com.mivano.databox.community.conversation.adapter.objects.ConversationMessageSystemItemObject
import com.mivano.databox.receive.R

class ConversationMessageItemSystemHolderHelper(callback: ConversationMessageListAdapter.ConversationMessageListAdapterCallback) :
    BaseConversationMessageItemHolderHelper(callback) {

    override fun convert(
        helper: BaseViewHolder,
        item: ConversationMessageItemObject,
        adapter: ConversationMessageListAdapter
    ) {
        super.convert(helper, item, adapter)
        // For other item types, only the base binding runs.
        if (item is ConversationMessageSystemItemObject) {
            convert(helper, item, adapter)
        }
    }

    /**
     * The generic convert picks this overload after the type check. It can also be called directly
     * with a system item.
     */
    fun convert(
        helper: BaseViewHolder,
        item: ConversationMessageSystemItemObject,
        adapter: ConversationMessageListAdapter
    ) {
        val tvContext = helper.getView<TextView>(R.id.tvContext)
        tvContext.text = item.context
    }
}
