/*
 * Shows the bookmarks of the book now open as a list in a bottom sheet, with a chapter heading
 * above each chapter's entries. Once the view exists, it asks the view model to load and then
 * observes its list, rebuilding every row each time a new list arrives. A tap on a bookmark goes
 * to the host through Callback. If the host reports that it did not jump, the sheet reloads the
 * list after a short delay.
 */
package com.mivano.databox.ebook.reader.mark

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.mivano.databox.ebook.BaseMenuBottomSheetFragment
import com.mivano.databox.ebook.R
import com.mivano.databox.ebook.databinding.FragmentReaderListBinding
import com.mivano.databox.ebook.reader.mark.models.MarkChapterTitleViewModel_
import com.mivano.databox.ebook.reader.mark.models.MarkListEmptyViewModel_
import com.mivano.databox.ebook.reader.mark.models.MarkTitleViewModel_
import io.legado.app.data.entities.Bookmark

class ReaderMarkListBottomSheetFragment : BaseMenuBottomSheetFragment() {
    companion object {
        const val TAG = "ReaderMarkListBottomSheet"
        fun newInstance() =
            ReaderMarkListBottomSheetFragment()
    }

    interface Callback {
        /**
         * true: 点击标注时，调用了跳转
         * false: 未执行跳转，需要外部刷新
         */
        fun onMarkClick(bookmark: Bookmark): Boolean
    }

    /**
     * Assigned in onCreateView, so reading it before the view is created throws.
     */
    lateinit var binding: FragmentReaderListBinding
    val viewModel: ReaderMarkListViewModel by viewModels()
    /**
     * Set only when the attached context implements Callback; otherwise it stays null and taps on
     * bookmarks do nothing.
     */
    var callback: Callback? = null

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
        binding = FragmentReaderListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The load starts before observing, which is fine: LiveData hands its latest value to a
        // new observer, so a list set synchronously is still shown.
        initView()
        initData()
        bindViewModel()
    }

    private fun bindViewModel() {
        viewModel.listData.observe(viewLifecycleOwner) { bookmarkList ->
            binding.recyclerView.withModels {

                // An empty list yields only the placeholder row, and the return skips the grouping
                // below.
                if (bookmarkList.isEmpty()) {
                    add(MarkListEmptyViewModel_().apply {
                        id("emptyView")
                        icon(R.drawable.img_empty_note)
                        title(R.string.reader_mark_list_empty)
                    })
                    return@withModels
                }
                // a chapter title is added only the first time its chapter appears
                val addedChapters = LinkedHashSet<String>()
                // Headings split the list correctly only when bookmarks arrive grouped by chapter;
                // for chapters A, B, A the second A entry lands under heading B.
                bookmarkList.forEach { bookmark ->
                    if (!addedChapters.contains(bookmark.chapterName)) {
                        addedChapters.add(bookmark.chapterName)
                        add(MarkChapterTitleViewModel_().apply {
                            id(bookmark.chapterName.hashCode())
                            title(bookmark.chapterName)
                        })
                    }
                    add(MarkTitleViewModel_().apply {
                        id(bookmark.hashCode())
                        // Null or empty content means a plain underline mark, shown with blank
                        // text and the underline icon; any text makes it an annotation.
                        if (bookmark.content.isNullOrEmpty()) {
                            text("")
                            icon(R.drawable.ic_highlight_underline)
                        } else {
                            text(bookmark.content.orEmpty())
                            icon(R.drawable.ic_highlight_annotation)
                        }
                        anchor(bookmark.bookText)
                        onClickListener { _ ->
                            if (callback?.onMarkClick(bookmark) == false) {
                                postRefreshData()
                            }
                        }

                    })
                }
            }
        }
    }

    fun postRefreshData() {
        // Posting on the recycler delays the reload by 100 ms and runs it on the main thread.
        binding.recyclerView.postDelayed({ initData() }, 100)
    }

    private fun initData() {
        viewModel.initData()
    }

    private fun initView() {

    }


}
