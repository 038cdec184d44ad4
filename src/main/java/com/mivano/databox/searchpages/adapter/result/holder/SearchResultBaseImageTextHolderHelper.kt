/*
 * Binds a search result row that pairs a thumbnail with a title and a subtitle. The typed convert
 * passes work to separate bind methods for the row click, the row shape, the image and the two
 * texts, and subclasses reuse these methods. The item's Position sets the row's background, outer
 * margins and whether the ivLine divider shows, so that consecutive rows read as one rounded
 * group. Images load through Glide, and text can have keywords bolded. Rows are recycled, so each
 * branch that is taken sets visibility, margins or image rather than relying on the earlier state.
 */
package com.mivano.databox.searchpages.adapter.result.holder

import android.graphics.Typeface
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.ComponentActivity

import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.image.glide.buildGlideRequest
import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.mivano.common.util.highlight
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.searchpages.R
import com.mivano.databox.searchpages.adapter.result.SearchResultAdapter
import com.mivano.databox.searchpages.adapter.result.objects.ImageConfig
import com.mivano.databox.searchpages.adapter.result.objects.Position
import com.mivano.databox.searchpages.adapter.result.objects.SearchResultBaseImageTextObject
import com.mivano.databox.searchpages.adapter.result.objects.SearchResultBaseObject
import com.mivano.databox.searchpages.adapter.result.objects.TextConfig
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/**
 * Open so that subclasses such as the file-result helper can override convert and reuse the bind
 * methods below.
 */
open class SearchResultBaseImageTextHolderHelper(
    callback: SearchResultAdapter.SearchResultAdapterCallback
) : SearchResultBaseHolderHelper(callback) {
    override fun convert(
        helper: BaseViewHolder,
        adapter: SearchResultAdapter,
        item: SearchResultBaseObject
    ){
        // Items of other types are skipped. After the check, the smart cast makes the next call
        // resolve to the typed overload instead of recursing into this one.
        if (item !is SearchResultBaseImageTextObject) return
        convert(helper, adapter, item)
    }

    fun convert(
        helper: BaseViewHolder,
        adapter: SearchResultAdapter,
        item: SearchResultBaseImageTextObject
    ){
        val context = adapter.context
        val itemView = helper.itemView

        bindItemViewClick(item, itemView)

        bindItemView(context, item.position, itemView, helper.getView(R.id.ivLine))

        bindImage(context, item.imageConfig, helper.getView(R.id.ivThumbnail))

        bindText(context, item.titleConfig, helper.getView(R.id.tvName))

        bindText(context, item.subtitleConfig, helper.getView(R.id.tvInfo))
    }

    fun bindItemViewClick(item: SearchResultBaseImageTextObject, itemView: View){
        itemView.setOnClickWithTracking {
            // A tap anywhere on the row reports the item bound at that moment, because every bind
            // installs a new listener that captures the current item.
            callback.onResultItemClick(item)
        }
    }

    fun bindText(
        context: ComponentActivity,
        item: TextConfig,
        textView: TextView
    ){
        // Empty text hides the view so its space collapses. The previous text stays in the view
        // but is not shown.
        if (item.text.isEmpty()) {
            textView.visibility = View.GONE
        } else {
            textView.visibility = View.VISIBLE
            // With isHighLight set, the keywords are passed to highlight along with a factory that
            // supplies a bold StyleSpan. Otherwise the plain text is shown.
            textView.text = if (item.isHighLight) {
                item.text.highlight(item.keywords) {
                    StyleSpan(Typeface.BOLD)
                }
            } else item.text
        }
    }

    fun bindImage(
        context: ComponentActivity,
        item: ImageConfig,
        imageView: ImageView
    ){
        // Destructuring follows component order, so ImageConfig must keep the url, the placeholder
        // resource and the circle flag in that order.
        val (url, placeholderRes, isCircle) = item
        if (url.isNullOrBlank()) {
            // Clearing stops any load still pending for a recycled view, so it cannot later
            // overwrite the placeholder. If buildGlideRequest returns null, nothing is cleared,
            // but the placeholder is still set.
            context.buildGlideRequest()?.clear(imageView)
            imageView.setImageResource(placeholderRes)
        } else {
            context.buildGlideRequest()
                ?.load(url)
                ?.let {
                    // Only a positive id is used as the error image. With 0 or less, no error
                    // drawable is set.
                    if (placeholderRes > 0)
                        it.error(placeholderRes)
                    else it
                }
                ?.let {
                    // Circle images are cropped round. Other images are center-cropped first and
                    // then given 5 dp rounded corners, so the corners are rounded on the cropped
                    // bitmap.
                    if (isCircle) it.transform(CircleCrop())
                    else it.transform(CenterCrop(), RoundedCorners(context.dp2px(5F)))
                }
                ?.into(imageView)
        }
    }

    fun bindItemView(
        context: ComponentActivity,
        position: Position,
        itemView: View,
        imageView: ImageView
    ){
        // TOP and SINGLE rows get 8 dp above them, and BOTTOM and SINGLE rows get 16 dp below
        // them. The divider shows only for TOP and CENTER, where another row follows. Any other
        // Position leaves the recycled view as it was.
        when(position) {
            Position.TOP -> {
                itemView.setBackgroundResource(R.drawable.bg_radius_10_divider_tertiary_top)
                // Assigning the same params object back makes the view request a new layout.
                // Changing the margin fields alone would not.
                itemView.layoutParams = itemView.layoutParams
                    .also {
                        // Margins change only for MarginLayoutParams. With other param types, the
                        // background and the divider are still set.
                        if (it is ViewGroup.MarginLayoutParams) {
                            it.topMargin = context.dp2px(8F)
                            // Each handled branch sets both margins, because a recycled row may
                            // still carry margins from a different position.
                            it.bottomMargin = 0
                        }
                    }
                imageView.visibility = View.VISIBLE
            }
            Position.CENTER -> {
                itemView.setBackgroundResource(R.color.ui_divider_tertiary)
                itemView.layoutParams = itemView.layoutParams
                    .also {
                        if (it is ViewGroup.MarginLayoutParams) {
                            it.topMargin = 0
                            it.bottomMargin = 0
                        }
                    }
                imageView.visibility = View.VISIBLE
            }
            Position.BOTTOM -> {
                itemView.setBackgroundResource(R.drawable.bg_radius_10_divider_tertiary_bottom)
                itemView.layoutParams = itemView.layoutParams
                    .also {
                        if (it is ViewGroup.MarginLayoutParams) {
                            it.topMargin = 0
                            it.bottomMargin = context.dp2px(16F)
                        }
                    }
                imageView.visibility = View.GONE
            }
            Position.SINGLE -> {
                itemView.setBackgroundResource(R.drawable.bg_radius_10_divider_tertiary)
                itemView.layoutParams = itemView.layoutParams
                    .also {
                        if (it is ViewGroup.MarginLayoutParams) {
                            it.topMargin = context.dp2px(8F)
                            it.bottomMargin = context.dp2px(16F)
                        }
                    }
                imageView.visibility = View.GONE
            }
            else -> {}
        }
    }
}
