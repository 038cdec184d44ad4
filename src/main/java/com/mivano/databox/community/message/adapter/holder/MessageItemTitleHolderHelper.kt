/*
 * Binds a section title row: the row is activated from the item's read state, and the title comes
 * from a string resource. The generic convert ignores items that aren't title objects, so the
 * row's previous contents stay as they were.
 */
package com.mivano.databox.community.message.adapter.holder

import android.widget.TextView

import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.mivano.databox.community.message.adapter.MessageListAdapter
import com.mivano.databox.community.message.adapter.objects.MessageItemObject
import com.mivano.databox.community.message.adapter.objects.MessageTitleItemObject
import com.mivano.databox.receive.R

/**
 * Binds a message section title item.
 */
class MessageItemTitleHolderHelper constructor(callback: MessageListAdapter.MessageListAdapterCallback) :
    BaseMessageItemHolderHelper(callback) {

    override fun convert(helper: BaseViewHolder, item: MessageItemObject, adapter: MessageListAdapter) {
        if (item is MessageTitleItemObject) {
            convert(helper, item, adapter)
        }
    }

    fun convert(helper: BaseViewHolder, item: MessageTitleItemObject, adapter: MessageListAdapter) {
        val context = adapter.context
        val itemView = helper.itemView
        itemView.isActivated = item.isRead()
        val tvTitle: TextView = helper.getView(R.id.tvTitle)
        // textRes is resolved as a string resource id through the adapter's context, so it must
        // name an existing string or getString throws.
        tvTitle.text = context.getString(item.textRes)
    }
}
