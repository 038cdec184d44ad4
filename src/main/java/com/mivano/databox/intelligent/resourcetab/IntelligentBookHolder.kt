/*
 * Shows a shelf of e-books inside one recycler row. bind hands the book's items and key to the
 * base class's second-level list, and secondHolder builds each inner holder from the book item
 * layout. Each BookSecondHolder shows a cover, a name and the reading progress, and on click opens
 * a file preview built from the whole list. Once the cover image is ready, the background view is
 * tinted with a gradient taken from it.
 */
package com.mivano.databox.intelligent.resourcetab

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.mivano.common.image.glide.GlideExt
import com.mivano.common.util.RxUtil
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.filecore.preview.PreviewObject
import com.mivano.databox.intelligent.R
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.uikit.utils.buildGradientDrawableWithDominantColor
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class IntelligentBookHolder(itemView: View) :
    IntelligentRecycleViewHolder<DocumentItem>(itemView) {


    /**
     * Only forwards the items and key. The inner adapter then uses secondHolder to create views
     * and bindData to fill them.
     */
    fun bind(intelligentBook: IntelligentBook) {
        bindSecondData(intelligentBook.items,intelligentBook.key)
    }

    /**
     * Runs as an extension on the inner adapter. Every view type gets the same book layout, so
     * viewType is ignored.
     */
    override fun SecondAdapter<DocumentItem>.secondHolder(
        parent: ViewGroup,
        viewType: Int
    ): SecondAdapter.SecondHolder<DocumentItem> {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_intelligent_model_book, parent, false)
        return BookSecondHolder(view)
    }

    companion object {
        /**
         * Holds the cover, the background, the title and the progress subtitle for a single
         * document in the shelf.
         */
        class BookSecondHolder(val itemView: View) :
            SecondAdapter.SecondHolder<DocumentItem>(itemView) {
            internal val ivBg: ImageView = itemView.findViewById(R.id.ivbg)
            private val ivImg: ImageView = itemView.findViewById(R.id.ivImg)
            private val tvName: TextView = itemView.findViewById(R.id.tvName)
            private val tvSubtitle: TextView = itemView.findViewById(R.id.tvSubtitle)


            override fun bindData(
                item: DocumentItem?,
                position: Int,
                dataList: List<DocumentItem>,
                key: String?
            ) {
                // Items with no book data return before any view is touched, so these views keep
                // whatever was bound to them last.
                if (item?.voeBook == null) return
                val context = itemView.context ?: return
                loadBookCover(context, ivImg, ivBg, item!!)
                this.tvName.text = item.name ?: ""
                // With progressPercentage 42, this shows the progress label, a space and "42%".
                // When it is null, the unread label is shown instead.
                this.tvSubtitle.text = (if (item.voeBook?.progressPercentage != null) context.getString(
                    R.string.e_bookshelf_progress
                ) + " " + item.voeBook?.progressPercentage + "%" else context.getString(R.string.ebook_progress_unread))

                // The preview gets the tapped item's file plus the files of every item in
                // dataList. If getInstance returns null, nothing opens.
                RxUtil.setOnShakeProofClickListener(itemView) {
                    val previewObject = PreviewObject.buildPreviewObject(
                        item.fileObject,
                        dataList.map { it.fileObject })
                    MainModuleApi.getInstance()?.nav2FilePreview(
                        context,
                        previewObject
                    )
                }

            }

            fun loadBookCover(
                context: Context,
                ivImg: ImageView,
                ivBg: ImageView,
                item: DocumentItem
            ) {
                // Uses defaultCover when present and falls back to the file's icon resource
                // otherwise. The image is center-cropped with 4dp rounded corners. If no request
                // can be built, nothing loads.
                GlideExt.buildGlideRequest(context)
                    ?.load(item.voeBook?.defaultCover ?: item.fileObject.iconResId)
                    ?.transform(CenterCrop(), RoundedCorners(context.dp2px(4f)))
                    ?.addListener(object : RequestListener<Drawable> {
                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any,
                            target: Target<Drawable>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Tint the background with the cover's dominant color
                            ivBg.background = resource.buildGradientDrawableWithDominantColor(
                                context,
                                radius = context.dp2px(5f)
                            )
                            // Returning false lets Glide still put the drawable into ivImg after
                            // the background is set.
                            return false
                        }

                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Returning false leaves failure handling to Glide, and ivBg keeps its
                            // previous background.
                            return false
                        }
                    })
                    ?.into(ivImg)
            }

        }
    }

}
