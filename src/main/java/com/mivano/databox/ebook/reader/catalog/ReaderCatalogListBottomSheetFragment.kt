/*
 * Shows a book's table of contents in a bottom sheet. The page href and title given to newInstance
 * are read back in onViewCreated and passed to the view model, whose list data is then observed
 * and rebuilt into Epoxy rows. An empty chapter list shows a single empty-state row with a reload
 * action; otherwise an optional cover header comes before one row per chapter. Chapter taps go to
 * a Callback taken from the host context in onAttach, and icon taps go back to the view model.
 * After each rebuild the list scrolls to the target index when one is given.
 */
package com.mivano.databox.ebook.reader.catalog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import com.airbnb.epoxy.EpoxyRecyclerView
import com.mivano.common.util.ScreenUtils
import com.mivano.databox.ebook.BaseMenuBottomSheetFragment
import com.mivano.databox.ebook.R
import com.mivano.databox.ebook.databinding.FragmentReaderListBinding
import com.mivano.databox.ebook.reader.catalog.models.CatalogCoverViewModel_
import com.mivano.databox.ebook.reader.catalog.models.CatalogListEmptyViewModel_
import com.mivano.databox.ebook.reader.catalog.models.CatalogTitleViewModel_
import io.legado.app.data.entities.BookCatalog
import io.legado.app.utils.smoothSnapToPosition

/**
 * 目录列表BottomSheetDialog Fragment
 */
class ReaderCatalogListBottomSheetFragment : BaseMenuBottomSheetFragment() {

    companion object {
        const val TAG = "ReaderChapterListBottomSheet"

        /// 传递当前阅读页面的路径和标题[currentPageHref], [currentPageTitle]
        const val ARG_KEY_CURRENT_PAGE_HREF = "arg_key_current_page_href"
        const val ARG_KEY_CURRENT_PAGE_TITLE = "arg_key_current_page_title"

        /**
         * Both values go into the arguments bundle, so they outlive fragment recreation; initData
         * reads them back with the same keys.
         */
        fun newInstance(currentPageHref: String, currentPageTitle: String): ReaderCatalogListBottomSheetFragment {
            val fragment = ReaderCatalogListBottomSheetFragment()
            val args = Bundle()
            args.putString(ARG_KEY_CURRENT_PAGE_HREF, currentPageHref)
            args.putString(ARG_KEY_CURRENT_PAGE_TITLE, currentPageTitle)
            fragment.arguments = args
            return fragment
        }
    }

    interface Callback {
        fun onChapterClick(bookCatalog: BookCatalog)
    }

    val viewModel: ReaderCatalogListViewModel by viewModels()

    lateinit var binding: FragmentReaderListBinding

    /**
     * Set only in onAttach when the host context implements Callback; otherwise it stays null and
     * chapter taps do nothing.
     */
    var callback: ReaderCatalogListBottomSheetFragment.Callback? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ReaderCatalogListBottomSheetFragment.Callback) {
            this.callback = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentReaderListBinding.inflate(inflater, container, false)
        // Fixes the list at 80% of the screen height, e.g. 1600 px on a 2000 px screen. The cast
        // throws if the recycler view's layout params are not FrameLayout.LayoutParams.
        val height = ScreenUtils.getScreenHeightInPixel(context) * 0.8f
        val recyclerView = binding.recyclerView
        val params = recyclerView.layoutParams as FrameLayout.LayoutParams
        params.height = height.toInt()
        recyclerView.layoutParams = params
        // Assigned here because bindViewModel, run later from onViewCreated, reads the recycler
        // view through this field.
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The arguments reach the view model before its list data is observed.
        initData()
        bindViewModel()
    }

    private fun bindViewModel() {
        // Observing with viewLifecycleOwner ties updates to the view's lifetime rather than the
        // fragment's.
        viewModel.listData.observe(viewLifecycleOwner) { listData ->
            val header = listData.header
            val chapterList = listData.list
            val recyclerView = binding.recyclerView
            recyclerView.withModels {
                // Returns early, so no cover header is shown while the chapter list is empty, even
                // if a header exists.
                if (chapterList.isEmpty()) {
                    val emptyModel = CatalogListEmptyViewModel_()
                    emptyModel.id("emptyView")
                    emptyModel.icon(R.drawable.ic_placeholder_empty)
                    emptyModel.title(R.string.reader_catalog_list_empty)
                    emptyModel.action(R.string.reader_catalog_list_empty_action)
                    emptyModel.onActionClickListener { _ ->
                        viewModel.reloadBook(activity)
                    }
                    add(emptyModel)
                    return@withModels
                }

                if (header != null) {
                    val coverModel = CatalogCoverViewModel_()
                    // Row IDs come from hashCode, so equal header or catalog entries get equal
                    // IDs.
                    coverModel.id(header.hashCode())
                    coverModel.cover(header.bookCoverUrl)
                    coverModel.title(header.bookName ?: "")
                    // A null or empty author falls back to the unknown-author string.
                    if (header.bookAuthor.isNullOrEmpty()) {
                        coverModel.description(R.string.reader_book_author_unknown)
                    } else {
                        coverModel.description(header.bookAuthor)
                    }
                    add(coverModel)
                }

                chapterList.forEach { item ->
                    val titleModel = CatalogTitleViewModel_()
                    titleModel.id(item.bookCatalog.hashCode())
                    titleModel.title(item.bookCatalog.displayTitle)
                    // A null page index gives an empty subtitle.
                    titleModel.subTitle(item.pageIndex ?: "")
                    titleModel.isSelected(item.isSelected)
                    titleModel.indentStyle(item.indentStyle)
                    // The icon tap only asks the view model to toggle the entry; any changed list
                    // comes back through this same observer.
                    titleModel.onIconClickListener { _ ->
                        viewModel.toggleCatalog(item)
                    }
                    titleModel.onClickListener { _ ->
                        callback?.onChapterClick(item.bookCatalog)
                    }
                    add(titleModel)
                }
            }

            // A null target index leaves the scroll position unchanged.
            val targetIndex = listData.targetIndex
            if (targetIndex != null) {
                scrollToIndex(recyclerView, targetIndex)
            }
        }
    }

    fun scrollToIndex(recyclerView: EpoxyRecyclerView, targetIndex: Int) {
        // The snap is posted 150 ms later instead of running right after withModels, which only
        // queues the rebuild.
        recyclerView.postDelayed({
            recyclerView.smoothSnapToPosition(targetIndex)
        }, 150)
    }

    private fun initData() {
        val args = arguments
        // Missing arguments give null values, which are passed on unchanged.
        val currentPageHref = args?.getString(ARG_KEY_CURRENT_PAGE_HREF)
        val currentPageTitle = args?.getString(ARG_KEY_CURRENT_PAGE_TITLE)
        viewModel.initData(currentPageHref, currentPageTitle)
    }
}
