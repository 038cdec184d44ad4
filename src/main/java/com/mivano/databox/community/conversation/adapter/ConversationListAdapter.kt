/*
 * Shows a list of conversations, one row layout per entry, with the sender's name, a time, a
 * summary line and an avatar carrying a new-message dot. Taps and long presses go to the callback
 * supplied by the host activity. That activity also supplies the strings and the context for image
 * loading. Stable ids and a load-more footer are set once at construction.
 */
package com.mivano.databox.community.conversation.adapter

import android.widget.TextView

import androidx.activity.ComponentActivity

import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.image.glide.GlideExt
import com.mivano.common.recycleview.adapter.BaseQuickAdapter
import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.mivano.common.recycleview.adapter.loadmore.SimpleLoadMoreView
import com.mivano.databox.community.conversation.adapter.objects.ConversationObject
import com.mivano.databox.receive.R
import com.mivano.databox.uikit.widgets.DotImageView

class ConversationListAdapter(
    val context: ComponentActivity,
    val callback: ConversationAdapterCallback
) : BaseQuickAdapter<ConversationObject, BaseViewHolder>(R.layout.item_conversation_context) {

    init {
        // Declares that item ids are stable, so RecyclerView may match rows by id across data
        // updates.
        setHasStableIds(true)
        setLoadMoreView(SimpleLoadMoreView())
    }

    override fun convert(helper: BaseViewHolder, item: ConversationObject?) {
        // A null item leaves the row untouched, so a recycled view keeps whatever the previous
        // bind put in it.
        if (item == null) {
            return
        }
        val newMessageCount = item.newMessageCount
        helper.getView<TextView>(R.id.tvTitle).text = item.senderName
        helper.getView<TextView>(R.id.tvTime).text = item.getTimeFormat()
        // With more than one new message the count is put before the summary, e.g. 3 gives the
        // format filled with 3 and the summary. With 0 or 1 only the summary shows, or the
        // empty-message string when the summary is empty.
        helper.getView<TextView>(R.id.tvContext).text =
            if (newMessageCount > 1) {
                context.getString(
                    R.string.conversation_message_count_format,
                    newMessageCount,
                    item.summaryContext
                )
            } else {
                item.summaryContext.ifEmpty { context.getString(R.string.conversation_message_empty) }
            }
        val dotImageView = helper.getView<DotImageView>(R.id.dotAvatar)
        // The dot appears for any count above zero, so a single new message shows the dot without
        // a count prefix.
        dotImageView.setDotShow(newMessageCount > 0)
        // If no request can be built, the safe-call chain skips loading. A failed load shows the
        // default avatar, and both cases are circle-cropped.
        GlideExt.buildGlideRequest(context)?.load(item.senderAvatarUrl)?.error(R.drawable.default_avatar)
            ?.circleCrop()?.into(dotImageView.imageView)

        // The listeners are set again on every bind, so they always refer to the item now shown in
        // a recycled row.
        helper.itemView.setOnLongClickListener {
            callback.onConversationItemLongClick(item)
        }

        helper.itemView.setOnClickWithTracking {
            callback.onConversationItemClick(item)
        }
    }

    interface ConversationAdapterCallback {
        fun onConversationItemClick(item: ConversationObject, vararg extra: Any)
        /**
         * The returned Boolean becomes the long-click listener's result, which tells Android
         * whether the press was consumed.
         */
        fun onConversationItemLongClick(item: ConversationObject, vararg extra: Any): Boolean
    }
}
