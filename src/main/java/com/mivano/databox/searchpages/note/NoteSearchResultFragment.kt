/*
 * Shows note search results by passing each query and load-more request to
 * NoteSearchResultViewModel and rendering its LiveData into the base class's adapter.
 * bindViewModel calls super first, then adds two observers: loadStatus drives a
 * ListLoadingStatusControl and the error view, and listData replaces the adapter contents. Both
 * observers are tied to viewLifecycleOwner, so they stop when the fragment's view is destroyed.
 */
package com.mivano.databox.searchpages.note

import android.os.Bundle
import androidx.fragment.app.viewModels
import com.mivano.common.recycleview.utils.ListLoadingStatusControl
import com.mivano.databox.search.SearchQuery
import com.mivano.databox.searchpages.BaseSearchResultFragment
import com.mivano.databox.searchpages.ResultSection
import com.mivano.databox.searchpages.adapter.result.objects.SearchResultBaseObject
import com.mivano.databox.searchpages.adapter.result.objects.SearchResultBottomObject

class NoteSearchResultFragment : BaseSearchResultFragment() {

    companion object {
        fun newInstance(): NoteSearchResultFragment {
            return NoteSearchResultFragment().apply {
                arguments = Bundle()
            }
        }
    }

    /**
     * Scoped to this fragment through viewModels, so search state survives configuration changes.
     */
    val searchResultViewModel by viewModels<NoteSearchResultViewModel>()

    override fun onSearch(searchQuery: SearchQuery) {
        searchResultViewModel.onSearch(searchQuery)
    }

    override fun onResultItemLoadClick(
        item: SearchResultBaseObject,
        vararg extra: Any
    ) {
        // A bottom item only pages when its first extra is a ResultSection; no extras or another
        // type make the click do nothing.
        if (item is SearchResultBottomObject) {
            val section = if (extra.isEmpty()) null else extra[0]
            if (section is ResultSection) {
                searchResultViewModel.onLoadMore(section)
            }
        } else {
            super.onResultItemLoadClick(item, *extra)
        }
    }

    override fun bindViewModel() {
        super.bindViewModel()

        // The same view fills both error slots and is later updated with errorStateReason.
        val errorView = buildListErrorView()

        val loadingStatusControl = ListLoadingStatusControl(
            adapter,
            null,
            errorView,
            errorView,
            buildListLoadingView()
        )
        searchResultViewModel.loadStatus.observe(viewLifecycleOwner) { newState ->
            loadingStatusControl.bind(newState)
            updateListErrorViewIfNeed(
                newState,
                errorView,
                searchResultViewModel.errorStateReason
            )
        }
        searchResultViewModel.listData.observe(viewLifecycleOwner) { data ->
            if (data.isEmpty()) {
                adapter.replaceData(emptyList())
                return@observe
            }
            // Uses List equality, so a new list with equal elements counts as unchanged.
            val oldList = adapter.data
            if (oldList != data) {
                adapter.setNewData(data)
            } else {
                // Equal contents: refresh through replaceData instead of setNewData
                adapter.replaceData(data)
            }
        }
    }

    override fun getPageName(): String {
        return "Page_search_result_note"
    }

    override fun getPageSpmCnt(): String {
        return "smartdrive.b30766102"
    }
}
