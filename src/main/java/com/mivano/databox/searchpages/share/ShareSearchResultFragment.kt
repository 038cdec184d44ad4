/*
 * Share search results page: onSearch passes the query's free text to ShareSearchResultViewModel,
 * and bindViewModel observes that view model's loadStatus and listData to drive loading and error
 * views and the adapter's rows. The adapter's load-more callback calls onLoadMore, so paging goes
 * from adapter to view model to listData and back into the adapter. Unlike the recommend fragment,
 * newInstance gives it an empty Bundle with no app argument.
 */
package com.mivano.databox.searchpages.share

import android.os.Bundle

import androidx.fragment.app.viewModels

import com.mivano.common.recycleview.utils.ListLoadingStatusControl
import com.mivano.databox.search.SearchQuery
import com.mivano.databox.searchpages.BaseSearchResultFragment
import com.mivano.databox.searchpages.adapter.result.SearchResultAdapter

class ShareSearchResultFragment : BaseSearchResultFragment() {
    companion object {
        fun newInstance() : ShareSearchResultFragment {
            val fragment = ShareSearchResultFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Scoped to this fragment by viewModels, so the same instance keeps query and paging state
     * across view recreation.
     */
    val searchResultViewModel by viewModels<ShareSearchResultViewModel>()

    override fun onSearch(searchQuery: SearchQuery) {
        searchResultViewModel.onSearch(searchQuery.freeText)
    }

    override fun bindViewModel() {
        super.bindViewModel()
        // One error view serves both error slots of ListLoadingStatusControl, so
        // updateListErrorViewIfNeed can restyle it from errorStateReason on each status change.
        val errorView = buildListErrorView()
        val loadStatusControl = ListLoadingStatusControl(
            adapter, null, errorView, errorView, buildListLoadingView()
        )
        searchResultViewModel.loadStatus.observe(viewLifecycleOwner) {
            loadStatusControl.bind(it)
            updateListErrorViewIfNeed(it, errorView, searchResultViewModel.errorStateReason)
        }
        searchResultViewModel.listData.observe(viewLifecycleOwner) {
            // An empty result clears the rows with replaceData; a list unequal to adapter.data
            // goes through setNewData, while an equal one is only re-applied with replaceData.
            if (it.isEmpty()) {
                adapter.replaceData(emptyList())
            } else {
                val old = adapter.data
                if (old != it) {
                    adapter.setNewData(it)
                } else {
                    adapter.replaceData(it)
                }
            }
        }
    }

    override fun initAdapter(): SearchResultAdapter {
        val adapter = super.initAdapter()
        // Registered on binding.recyclerView, so scrolling to the end asks the view model for the
        // next page, which returns through listData.
        adapter.setOnLoadMoreListener({
            searchResultViewModel.onLoadMore()
        }, binding.recyclerView)
        return adapter
    }

    override fun getPageName(): String {
        return "Page_search_result_subscription"
    }

    override fun getPageSpmCnt(): String {
        return "smartdrive.b30789684"
    }


}
