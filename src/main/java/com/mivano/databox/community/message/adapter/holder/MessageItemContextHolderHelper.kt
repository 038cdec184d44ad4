/*
 * Binds a message content row: the read state, the divider, a circular avatar, a title followed by
 * a smaller, tertiary-colored time, and an optional action button. The generic convert passes only
 * content items on to the typed convert and ignores all other types. The typed convert fills the
 * views, then wires the click, long-click and button listeners, each of which hands the item to
 * the adapter callback. Click and long-click listeners are set again on every bind, so a recycled
 * row reports its current item.
 */
package com.mivano.databox.community.message.adapter.holder

import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.mivano.common.image.glide.GlideExt
import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.mivano.common.util.highlight
import com.mivano.databox.community.message.adapter.MessageListAdapter
import com.mivano.databox.community.message.adapter.objects.MessageContextActionItemObject
import com.mivano.databox.community.message.adapter.objects.MessageContextItemObject
import com.mivano.databox.community.message.adapter.objects.MessageItemObject
import com.mivano.databox.receive.R

/**
 * Binds a message content item.
 */
class MessageItemContextHolderHelper constructor(callback: MessageListAdapter.MessageListAdapterCallback) :
    BaseMessageItemHolderHelper(callback) {

    override fun convert(helper: BaseViewHolder, item: MessageItemObject, adapter: MessageListAdapter) {
        if (item is MessageContextItemObject) {
            convert(helper, item, adapter)
        }
    }

    fun convert(helper: BaseViewHolder, item: MessageContextItemObject, adapter: MessageListAdapter) {
        val context = adapter.context
        val itemView = helper.itemView
        itemView.isActivated = item.isRead()
        val llRoot = helper.getView<LinearLayout>(R.id.layoutRoot)
        // Only the end divider is ever drawn, and only when the item asks for it. Otherwise
        // dividers are switched off, so a reused row drops a divider left from its previous item.
        llRoot.showDividers = if (item.showDivider) LinearLayout.SHOW_DIVIDER_END else LinearLayout.SHOW_DIVIDER_NONE
        val ivAvatar: ImageView = helper.getView(R.id.ivAvatar)
        val avatar: String = item.senderAvatar
        // A blank URL starts no load. Otherwise a failed load falls back to the same default avatar.
        if (avatar.isBlank()) {
            // Clearing cancels any pending Glide load for this recycled view, so a late result for
            // a previous item can't replace the default avatar.
            GlideExt.buildGlideRequest(context)?.clear(ivAvatar)
            ivAvatar.setImageResource(R.drawable.default_avatar)
        } else {
            GlideExt.buildGlideRequest(context)
                ?.load(avatar)
                ?.error(R.drawable.default_avatar)
                ?.circleCrop()
                ?.into(ivAvatar)
        }

        val tvContext: TextView = helper.getView(R.id.tvContext)
        val timeFormat = item.timeFormat
        // The displayed text is the title, a space, then the time. Highlight is given the time
        // string as its target, with a 0.8× relative size span.
        var contextSpan =
            (item.title + " " + timeFormat).highlight(timeFormat) { RelativeSizeSpan(0.8f) }
        // A second highlight on the returned span, with the same target, adds the tertiary text
        // color.
        contextSpan = contextSpan.highlight(timeFormat) {
            ForegroundColorSpan(
                ContextCompat.getColor(
                    context,
                    R.color.ui_context_tertiary
                )
            )
        }

        tvContext.text = contextSpan

        val tvAction: TextView = helper.getView(R.id.tvAction)

        // The listener returns the callback's Boolean, so the callback decides whether the long
        // press is consumed.
        itemView.setOnLongClickListener {
            callback.onMessageItemLongClick(item)
        }

        bindItem(itemView, item)

        bindTextAction(tvAction, item)
    }

    /**
     * Bind item view click event.
     */
    fun bindItem(itemView: View, item: MessageContextItemObject) {
        itemView.setOnClickListener {
            callback.onMessageItemClick(item)
        }
    }

    /**
     * The button shows only for action items whose button model has non-blank text. Plain content
     * items and null or blank text hide it, and the click listener is set only when it is visible.
     */
    fun bindTextAction(actionView: TextView, itemObject: MessageContextItemObject) {
        val buttonModel = if (itemObject is MessageContextActionItemObject) {
            itemObject.buttonModel
        } else null
        val actionTitle = buttonModel?.text
        if (actionTitle.isNullOrBlank()) {
            actionView.visibility = View.GONE
        } else {
            actionView.visibility = View.VISIBLE
            actionView.text = actionTitle
            actionView.setOnClickListener {
                callback.onMessageItemButtonActionClick(itemObject)
            }
        }
    }
}
