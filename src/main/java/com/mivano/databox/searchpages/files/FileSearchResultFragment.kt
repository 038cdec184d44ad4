/*
 * Shows file search results by connecting a FileSearchResultViewModel to the SearchResultAdapter
 * built by the base fragment. A query arrives in onSearch and goes to the view model with a
 * whole-web flag taken from the shared search view model. Results come back through two LiveData
 * streams: loadStatus drives the loading and error views, and listData refills the adapter.
 * Scrolling to the end calls onLoadMore, and updateFileResult re-runs the search with no
 * arguments. bindViewModel and initAdapter call their super versions first, so the base setup is
 * in place before this fragment adds to it.
 */
package com.mivano.databox.searchpages.files

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.mivano.common.recycleview.utils.ListLoadingStatusControl
import com.mivano.databox.search.SearchQuery
import com.mivano.databox.searchpages.BaseSearchResultFragment
import com.mivano.databox.searchpages.adapter.result.SearchResultAdapter

class FileSearchResultFragment : BaseSearchResultFragment(){
    companion object {

        fun newInstance(): FileSearchResultFragment {
            val fragment = FileSearchResultFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }
    /**
     * Scoped to this fragment, so the view model outlives view recreation and keeps its loaded
     * list across it.
     */
    val searchResultViewModel: FileSearchResultViewModel by viewModels()

    override fun bindViewModel() {
        super.bindViewModel()
        // One error view fills two slots of the loading control, and the observer below updates
        // that same instance with the failure reason.
        val listErrorView = buildListErrorView()
        val loadingControl = ListLoadingStatusControl(
            adapter,
            null,
            listErrorView,
            listErrorView,
            buildListLoadingView()
        )

        searchResultViewModel.loadStatus.observe(viewLifecycleOwner, Observer {
            loadingControl.bind(it)
            updateListErrorViewIfNeed(
                it,
                listErrorView,
                searchResultViewModel.errorStateReason
            )
        })

        searchResultViewModel.listData.observe(
            viewLifecycleOwner,
            Observer { data ->

                if (data.isEmpty()) {
                    // An empty result clears the adapter with a fresh empty list instead of
                    // leaving the old rows visible.
                    adapter.replaceData(emptyList())
                } else {
                    val oldData = adapter.data
                    // A different list is set as new data; the same contents are replaced in place
                    if (oldData != data) {
                        adapter.setNewData(data)
                    } else {
                        adapter.replaceData(data)
                    }
                }
            })
    }

    override fun getPageName(): String {
        return "Page_search_result_file"
    }

    override fun getPageSpmCnt(): String {
        return "smartdrive.b30629420"
    }

    override fun updateFileResult() {
        searchResultViewModel.onSearch()
    }

    override fun initAdapter(): SearchResultAdapter {
        val resultAdapter = super.initAdapter()
        resultAdapter.setOnLoadMoreListener({
            searchResultViewModel.onLoadMore()
        }, binding.recyclerView)
        return resultAdapter
    }

    override fun onSearch(searchQuery: SearchQuery) {
        // Without an attached context the search is dropped and never reaches the view model.
        val ctx = context ?: return
        searchResultViewModel.onSearch(
            searchQuery,
            searchViewModel.searchWholeWebsValue(ctx, searchQuery.freeText)
        )
    }
}
