/*
 * Binds a text message row. The parent binding runs first, and then, for text items only, the
 * item's context string is set on the tvContext view.
 */
package com.mivano.databox.community.conversation.adapter.holder

import android.widget.TextView
import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.mivano.databox.community.conversation.adapter.ConversationMessageListAdapter
import com.mivano.databox.community.conversation.adapter.objects.ConversationMessageBothTextItemObject
import com.mivano.databox.community.conversation.adapter.objects.ConversationMessageItemObject
import com.mivano.databox.receive.R

class ConversationMessageItemBothTextHolderHelper(callback: ConversationMessageListAdapter.ConversationMessageListAdapterCallback) :
    ConversationMessageItemBothHolderHelper(callback) {

    override fun convert(
        helper: BaseViewHolder,
        item: ConversationMessageItemObject,
        adapter: ConversationMessageListAdapter
    ) {
        super.convert(helper, item, adapter)
        // Other item types skip this step, so tvContext is not written for them.
        if (item is ConversationMessageBothTextItemObject) {
            convert(helper, item, adapter)
        }
    }

    fun convert(
        helper: BaseViewHolder,
        item: ConversationMessageBothTextItemObject,
        adapter: ConversationMessageListAdapter
    ) {
        val tvContext = helper.getView<TextView>(R.id.tvContext)
        // The field named context holds the displayed text, and it is assigned as is, with no
        // formatting.
        tvContext.text = item.context
    }
}
