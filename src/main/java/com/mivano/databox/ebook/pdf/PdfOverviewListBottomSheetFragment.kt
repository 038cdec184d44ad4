/*
 * Shows a PDF's pages as a two-column grid of thumbnails in a bottom sheet, taking the PDFView,
 * the book Uri and the page-click handler from a Callback. The Callback is picked up from the host
 * in onAttach if the host implements it. Otherwise the field must be set before the view is
 * created. onCreateView sizes the list, and initViews builds a PdfOverviewAdapter with the most
 * common page aspect ratio. After that, thumbnail loading is driven by a delayed first step and by
 * scroll state changes. onDestroyView tells the adapter to drop its display view.
 */
package com.mivano.databox.ebook.pdf

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.mivano.common.log.TraceUtil
import com.mivano.common.util.ScreenUtils
import com.mivano.databox.ebook.BaseMenuBottomSheetFragment
import com.mivano.databox.ebook.databinding.FragmentPdfOverviewBinding
import com.github.barteksc.pdfviewer.PDFView

import io.legado.app.utils.smoothSnapToPosition

import kotlin.math.roundToInt

class PdfOverviewListBottomSheetFragment : BaseMenuBottomSheetFragment() {

    companion object {
        const val TAG = "PdfOverviewListBottomSheetFragment"
        const val ARG_KEY_CURRENT_PAGE_INDEX = "arg_key_current_page_index"

        /**
         * A null index stores no argument, so initViews falls back to page 0.
         */
        fun newInstance(currentPageIndex: Int?): PdfOverviewListBottomSheetFragment {
            val fragment = PdfOverviewListBottomSheetFragment()
            val args = Bundle()
            currentPageIndex?.let {
                args.putInt(ARG_KEY_CURRENT_PAGE_INDEX, it)
            }
            fragment.arguments = args
            return fragment
        }
    }

    @JvmField
    var callback: Callback? = null

    lateinit var binding: FragmentPdfOverviewBinding

    interface Callback {
        val pdfView: PDFView
        val bookUri: Uri?
        fun onPageClick(pageIndex: Int)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Callback) {
            callback = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPdfOverviewBinding.inflate(inflater, container, false)

        // 设置高度
        val height = 0.8f * ScreenUtils.getScreenHeightInPixel(context)
        // The params are cast to FrameLayout.LayoutParams, so the list must sit directly in a
        // FrameLayout in this layout; the height is 80% of the screen height.
        val params = binding.recyclerView.layoutParams as FrameLayout.LayoutParams
        params.height = height.toInt()
        binding.recyclerView.layoutParams = params

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
    }

    fun initViews() {
        val recyclerView = binding.recyclerView
        // Returning here, or below when no callback is set, leaves the list without an adapter.
        val activity = activity ?: return

        recyclerView.layoutManager = GridLayoutManager(activity, 2)

        val currentPageIndex = arguments?.getInt(ARG_KEY_CURRENT_PAGE_INDEX, 0) ?: 0

        // 获取长宽比最多的直接用这个长宽比
        val callback = callback ?: return
        val pdfView = callback.pdfView
        val adapter = PdfOverviewAdapter(pdfView, callback.bookUri, findValidRatio(pdfView)) { position ->
            callback.onPageClick(position)
        }
        recyclerView.adapter = adapter

        recyclerView.postDelayed({
            // Indices 0 and 1 form the first grid row, so no scroll is needed and thumbnails load
            // at once; deeper pages are snapped to first, leaving loading to the scroll listener.
            if (currentPageIndex >= 2) {
                recyclerView.smoothSnapToPosition(currentPageIndex)
            } else {
                adapter.loadThumbnail()
            }
        }, 150)

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                TraceUtil.trace(TAG, "onScrollStateChanged $newState")
                // Loads when a scroll settles and also when the user starts dragging.
                if (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    adapter.loadThumbnail()
                }
            }
        })
    }

    /**
     * Pages with a zero or negative side are skipped, and height/width is rounded to two decimals.
     * For example, 842/595 gives 1.41512, then 141.51, which rounds to 142 and becomes 1.42. With
     * no usable page the result is 0f. On a tie, the ratio first seen wins, because mutableMapOf
     * keeps insertion order.
     */
    fun findValidRatio(pdfView: PDFView): Float {
        val pageCount = pdfView.pageCount
        val ratioCountMap = mutableMapOf<Float, Int>()
        (0 until pageCount).forEach {
            val sizeF = pdfView.getPageSize(it)
            val height = sizeF.height
            val width = sizeF.width
            if (height <= 0 || width <= 0) {
                return@forEach
            }
            val ratio = (height / width * 100).roundToInt() / 100f
            ratioCountMap[ratio] = (ratioCountMap[ratio] ?: 0) + 1
        }

        if (ratioCountMap.isEmpty()) {
            return 0f
        }
        val maxValue = ratioCountMap.values.maxOrNull()
        return ratioCountMap.entries.firstOrNull { it.value == maxValue }?.key ?: 0f
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // binding is set in onCreateView, which runs before this, so it is initialized here.
        val adapter  = binding.recyclerView.adapter
        if (adapter is PdfOverviewAdapter) {
            adapter.removeDisplayView()
        }
    }
}
