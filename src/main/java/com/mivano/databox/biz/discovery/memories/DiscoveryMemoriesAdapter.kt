/*
 * Binds each memory story to a card in a list: convert loads the cover through Glide, sets the
 * name, shows an unread marker, wires the click to the listener and records an exposure event.
 * Every holder is a DiscoveryMemoriesViewHolder, so the card's layout params are recomputed from
 * the two ratio constants once per holder, not on every bind. The marker and the is_new_memory
 * exposure parameter both ask MemoryReadTracker about the same storyId, so they agree within one
 * bind.
 */
package com.mivano.databox.biz.discovery.memories

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isInvisible
import com.mivano.databox.R
import com.mivano.databox.glide.GaussBlur
import com.mivano.databox.idl.model.AimsItemStory
import com.mivano.databox.idl.`object`.file.FileObject
import com.mivano.databox.idl.`object`.file.ImageFileObject
import com.mivano.common.recycleview.adapter.BaseQuickAdapter
import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import unnamed.MemoryReadTracker
import unnamed.ViewLayoutHelper
import unnamed.trackExposure

open class DiscoveryMemoriesAdapter(val listener: ItemClickListener) :
    BaseQuickAdapter<AimsItemStory, BaseViewHolder>(R.layout.layout_discovery_memory_item) {

    companion object {
        /**
         * Width and height ratios handed to ViewLayoutHelper when each holder is created; changing
         * either reshapes all cards.
         */
        const val WIDTH_RATIO: Double = 2.08
        const val HEIGHT_RATIO: Double = 1.358974358974359
    }

    interface ItemClickListener {
        fun onItemClick(item: AimsItemStory)
    }

    /**
     * Adjusts the card's layout params once at construction; a reused holder keeps that size for
     * every item bound to it.
     */
    inner class DiscoveryMemoriesViewHolder(view: View) : BaseViewHolder(view) {
        init {
            // Resize the card to the fixed aspect ratio
            itemView.layoutParams =
                ViewLayoutHelper.getLayoutParamsByAspectRatio(
                    itemView.context,
                    itemView.layoutParams,
                    WIDTH_RATIO,
                    HEIGHT_RATIO,
                    false
                )
        }
    }

    /**
     * Returns the resizing holder in place of a plain BaseViewHolder.
     */
    override fun createBaseViewHolder(view: View): BaseViewHolder {
        return DiscoveryMemoriesViewHolder(view)
    }

    override fun convert(helper: BaseViewHolder, item: AimsItemStory) {
        loadCover(helper, item)

        bindName(helper, item)
        bindReadState(helper, item)
        bindCardClick(helper, item)

        // Parameters merge the tracker's values with is_new_memory, the negation of isRead, so an
        // unread story reports "true" and a read one "false".
        helper.itemView.trackExposure(
            "Page_discovery",
            "Exposure-discovery_memory",
            item.storyId,
            (MemoryReadTracker.getTrackingParams(item) + ("is_new_memory" to (!MemoryReadTracker.isRead(item.storyId)).toString()))
        )
    }

    private fun bindCardClick(helper: BaseViewHolder, item: AimsItemStory) {
        // A fresh listener on each bind makes a reused card report the item it currently shows.
        helper.getView<View>(R.id.card_root).setOnClickListener {
            listener.onItemClick(item)
        }
    }

    private fun loadCover(helper: BaseViewHolder, item: AimsItemStory) {
        val cover = helper.getView<ImageView>(R.id.iv_cover)

        // A custom target receives the decoded drawable so it can serve twice: blurred into the
        // background view and shown as the cover.
        Glide.with(mContext).load(item.coverFileThumbnailURL).into(object : CustomViewTarget<ImageView, Drawable>(cover) {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                // Blurred copy of the cover as the card background
                Glide.with(mContext)
                    .load(resource)
                    .transform(GaussBlur(mContext, blurRadius = 0.1f))
                    .into(helper.getView<ImageView>(R.id.iv_cover_bg))

                cover.setImageDrawable(resource)
                // Taller-than-wide images fill the card and are cropped; square or wide ones are
                // fitted whole. E.g. 600x900 gives CENTER_CROP, 900x900 gives FIT_CENTER.
                if (resource.intrinsicHeight > resource.intrinsicWidth) {
                    cover.scaleType = ImageView.ScaleType.CENTER_CROP
                } else {
                    cover.scaleType = ImageView.ScaleType.FIT_CENTER
                }
            }

            // Failure and clearing leave both image views as they are.
            override fun onLoadFailed(errorDrawable: Drawable?) {
            }

            override fun onResourceCleared(placeholder: Drawable?) {
            }
        })

        (FileObject.fromModel(item.coverFile) as? ImageFileObject)?.let {
            // Runs only when the cover model converts to an ImageFileObject; both thumbnail sizes
            // are warmed in Glide, and any other file type skips the preload.
            Glide.with(mContext).load(it.thumbnailPath).preload()
            Glide.with(mContext).load(it.bigThumbnailPath).preload()
        }
    }

    private fun bindName(helper: BaseViewHolder, item: AimsItemStory) {
        val name = helper.getView<TextView>(R.id.tv_name)
        name.text = item.storyName
    }

    private fun bindReadState(helper: BaseViewHolder, item: AimsItemStory) {
        val readState = helper.getView<View>(R.id.memory_read_iv)
        // isInvisible hides the marker but keeps its space; it shows only for stories the tracker
        // has not marked read.
        readState.isInvisible = MemoryReadTracker.isRead(item.storyId)
    }
}
