package com.mivano.databox.ebook.pdf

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

class PdfOverviewAdapter(
    val pdfView: PDFView,
    val targetRatio: Float,
    val jumpToPageHandler: (Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val TAG = "PdfOverviewAdapter"
        const val DEFAULT_DIMENSION_RATIO = 1.0f
        const val MIN_DIMENSION_RATIO = 0.5f
        const val MAX_DIMENSION_RATIO = 2.0f
    }

    /**
     * Read once at construction, so the item count stays fixed even if the PDF view's page count
     * changes later.
     */
    val pageSize: Int = pdfView.pageCount

    val displayImageView: HashMap<Int, ImageView> = HashMap()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            ItemPdfOverviewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val itemCover = binding.ivCover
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
        val pagesLoader = pdfView.pagesLoader ?: return
        for (page in displayImageView.keys) {
            pagesLoader.loadThumbnail(page, true) { renderingPart ->
                val imageView = displayImageView[page]

                val bitmap = renderingPart.renderedBitmap

                imageView?.run {
                    // A missing or recycled bitmap leaves the cover filled with the background
                    // colour.
                    if (bitmap == null || bitmap.isRecycled) {
                        setImageResource(R.color.ui_background_primary)
                    } else {
                        setImageBitmap(bitmap)
                    }
                }
            }
        }
    }

    /**
     * Clears the images but keeps the map, so a later loadThumbnail can refill the same views.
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
            // Pages are shown one-based, while the click handler receives the zero-based position.
            binding.tvPageNumber.text = "${position + 1}"

            RxUtil.setOnShakeProofClickListener(itemView) {
                jumpToPageHandler(position)
            }

            val imageView = binding.ivCover
            // Keyed by zero-based page index; loadThumbnail only requests pages present here.
            displayImageView[position] = imageView
        }

        fun unbind() {
            for ((key, value) in displayImageView) {
                // Stop right after removing: continuing to iterate the HashMap after a removal
                // would throw ConcurrentModificationException.
                if (value == binding.ivCover) {
                    displayImageView.remove(key)
                    break
                }
            }
            binding.ivCover.setImageBitmap(null)
        }
    }
}
