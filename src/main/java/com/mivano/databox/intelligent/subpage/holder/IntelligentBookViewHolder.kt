/*
 * Shows e-book entries as grid tiles with a cover image and a reading-progress line in place of
 * the generic file details. The progress text is built the same way in two places: the second-info
 * line and the tv_file_create_time view, which is written during the icon refresh. Covers are
 * loaded through Glide, with the file-type icon used when loading fails.
 */
package com.mivano.databox.intelligent.subpage.holder

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.mivano.common.image.glide.GlideExt
import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.filepages.document.adapter.holder.GridBaseViewHolder
import com.mivano.databox.intelligent.R

class IntelligentBookViewHolder : GridBaseViewHolder(null) {

    /**
     * Empty and without a super call, so no selection-mode changes are made for book tiles.
     */
    override fun refreshSelectedModeView(helper: BaseViewHolder, item: DocumentItem, isDownloaded: Boolean?) {

    }

    override fun refreshFileNormalSecondInfo(tvSecond: TextView?, documentItem: DocumentItem?) {
        tvSecond?.run {
            // A non-null percentage gives the label plus the value, so 42 becomes "<label> 42%". A
            // missing book or percentage shows the unread string instead.
            text = documentItem?.voeBook?.progressPercentage?.run {
                val builder = StringBuilder("${context.getString(R.string.e_bookshelf_progress)} ${documentItem.voeBook?.progressPercentage}%")
                builder.toString()
            } ?: context.getString(R.string.ebook_progress_unread)
        }
    }

    override fun refreshIcon(helper: BaseViewHolder, item: DocumentItem, imageView: ImageView?) {
        // With no cover view, the ivError icon is shown instead and the progress text is not
        // written.
        if (imageView == null) {
            handleError(helper, item)
            return
        }
        // The error icon is hidden whenever a cover view exists.
        helper.setVisible(R.id.ivError, false)
        val context = helper.itemView.context
        loadBookCover(context, imageView, item)
        val tvProgress = helper.getView<TextView>(R.id.tv_file_create_time)
        tvProgress.text = item.voeBook?.progressPercentage?.run {
            val builder = StringBuilder("${tvProgress.context.getString(R.string.e_bookshelf_progress)} ${item.voeBook?.progressPercentage}%")
            builder.toString()
        } ?: tvProgress.context.getString(R.string.ebook_progress_unread)
    }

    private fun handleError(
        helper: BaseViewHolder,
        item: DocumentItem
    ) {
        helper.itemView.context?.let { context ->
            val ivError = helper.getView<ImageView>(R.id.ivError)
            if (ivError != null) {
                helper.setVisible(R.id.ivError, true)
                // Nothing is loaded when Glide returns no request builder.
                GlideExt.buildGlideRequest(helper)
                    ?.load(item.fileObject.iconResId)
                    ?.into(ivError)
            }
        }
    }

    /**
     * Falls back to the file-type icon if the cover load fails.
     */
    fun loadBookCover(
        context: Context,
        imageView: ImageView,
        item: DocumentItem
    ) {
        GlideExt.buildGlideRequest(context)?.run {
            load(item.voeBook?.defaultCover)
                ?.error(item.fileObject.iconResId)
                ?.into(imageView)
        }
    }
}
