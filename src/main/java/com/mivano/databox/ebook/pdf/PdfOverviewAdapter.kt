/*
 * Shows one cell per page of the document open in the viewer, each with a 1-based label and a
 * cover image, and tapping a cell passes its zero-based position to jumpToPageHandler. Bound cells
 * register their cover view in displayImageView under their position, and recycling removes them.
 * loadThumbnail takes a snapshot of those registered positions, renders each page on a background
 * thread with a separate PdfiumCore document opened from bookUri, and posts each bitmap back to
 * the main thread. Only cells bound before loadThumbnail is called get a thumbnail.
 */
package com.mivano.databox.ebook.pdf

import android.graphics.Bitmap
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.mivano.common.log.TraceUtil
import com.mivano.common.util.RxUtil
import com.mivano.databox.ebook.R
import com.mivano.databox.ebook.databinding.ItemPdfOverviewBinding
import com.github.barteksc.pdfviewer.PDFView
import com.shockwave.pdfium.PdfiumCore

class PdfOverviewAdapter(
    val pdfView: PDFView,
    val bookUri: Uri?,
    val targetRatio: Float,
    val jumpToPageHandler: (Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val TAG = "PdfOverviewAdapter"
        const val DEFAULT_DIMENSION_RATIO = 1.0f
        const val MIN_DIMENSION_RATIO = 0.5f
        const val MAX_DIMENSION_RATIO = 2.0f
        /**
         * Thumbnail width in pixels; the height follows each page's aspect ratio.
         */
        const val THUMBNAIL_WIDTH = 240
    }

    /**
     * Read once at construction, so the item count does not follow later changes to the viewer's
     * page count.
     */
    val pageSize: Int = pdfView.pageCount

    val displayImageView: HashMap<Int, ImageView> = HashMap()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            ItemPdfOverviewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val itemCover = binding.ivCover
        // The "w," prefix makes ConstraintLayout derive the width from the height; for example, a
        // targetRatio of 3.0 falls outside 0.5..2.0 and becomes "w,1.0".
        val layoutParams = itemCover.layoutParams as ConstraintLayout.LayoutParams
        // Ratios outside the supported range fall back to a square cover
        layoutParams.dimensionRatio = if (targetRatio < MIN_DIMENSION_RATIO || targetRatio > MAX_DIMENSION_RATIO) {
            "w,$DEFAULT_DIMENSION_RATIO"
        } else {
            "w,$targetRatio"
        }
        itemCover.layoutParams = layoutParams
        return PdfOverviewItemViewHolder(binding.root)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PdfOverviewItemViewHolder) {
            holder.bind(position)
        }
    }

    /**
     * Unregistering here keeps pending thumbnail posts from drawing an old page onto a reused
     * cell.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is PdfOverviewItemViewHolder) {
            holder.unbind()
        }
    }

    override fun getItemCount(): Int {
        return pageSize
    }

    fun loadThumbnail() {
        TraceUtil.trace(TAG, "loadThumbnail ${displayImageView.size}")
        // Without a URI nothing is rendered and the covers keep their current image.
        val uri = bookUri ?: return
        val context = pdfView.context.applicationContext
        // Positions are copied here, so cells bound after this call are not rendered by this run.
        val pages = displayImageView.keys.toList()
        // Thumbnails are rendered by the viewer's PDF engine from the same document, off the main
        // thread, and set on the main thread.
        Thread {
            val core = PdfiumCore(context)
            // If the file cannot be opened, the thread ends without touching any view.
            val fd = runCatching { context.contentResolver.openFileDescriptor(uri, "r") }.getOrNull() ?: return@Thread
            // A document that fails to load still needs its descriptor closed before the thread
            // returns.
            val document = runCatching { core.newDocument(fd) }.getOrNull() ?: run {
                runCatching { fd.close() }
                return@Thread
            }
            try {
                for (page in pages) {
                    // Any failure while opening or rendering a page yields null, which the
                    // main-thread step shows as a plain background colour.
                    val bitmap = runCatching {
                        core.openPage(document, page)
                        val width = THUMBNAIL_WIDTH
                        // Example: a 612×792-point page gives 240*792/612 = 310 pixels with
                        // integer division; both coerceAtLeast(1) calls prevent division by zero
                        // and a zero-height bitmap.
                        val height = (width * core.getPageHeightPoint(document, page) /
                            core.getPageWidthPoint(document, page).coerceAtLeast(1)).coerceAtLeast(1)
                        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also {
                            core.renderPageBitmap(document, it, page, 0, 0, width, height)
                        }
                    }.getOrNull()
                    pdfView.post {
                        // The view is looked up when the post runs, so a cell that was recycled in
                        // the meantime is skipped.
                        val imageView = displayImageView[page]
                        imageView?.run {
                            if (bitmap == null || bitmap.isRecycled) {
                                setImageResource(R.color.ui_background_primary)
                            } else {
                                setImageBitmap(bitmap)
                            }
                        }
                    }
                }
            } finally {
                core.closeDocument(document)
            }
        }.start()
    }

    /**
     * Clears the images but keeps the registrations, so a later loadThumbnail can fill the same
     * views again.
     */
    fun releaseDisplayView() {
        displayImageView.values.forEach {
            it.setImageBitmap(null)
        }
    }

    fun removeDisplayView() {
        releaseDisplayView()
        displayImageView.clear()
    }


    inner class PdfOverviewItemViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val binding = ItemPdfOverviewBinding.bind(itemView)

        fun bind(position: Int) {
            binding.tvPageNumber.text = "${position + 1}"

            RxUtil.setOnShakeProofClickListener(itemView) {
                jumpToPageHandler(position)
            }

            val imageView = binding.ivCover
            // A position bound again replaces its older entry, so the map holds at most one view
            // per page.
            displayImageView[position] = imageView
        }

        fun unbind() {
            // The map is searched by value because a holder does not store its key; the break
            // stops iteration right after the removal, which would otherwise fail on the modified
            // HashMap.
            for ((key, value) in displayImageView) {
                if (value == binding.ivCover) {
                    displayImageView.remove(key)
                    break
                }
            }
            binding.ivCover.setImageBitmap(null)
        }
    }
}
