/*
 * AllSearchResultFragment wires its view model's load status and result list into the base
 * fragment's adapter. The status drives a loading control and the error view, and each new list
 * replaces the adapter's data. onSearch passes the query and a web-search resource built by the
 * shared search view model. updateFileResult repeats the last search.
 */
package com.mivano.databox.searchpages.all

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.mivano.common.recycleview.utils.ListLoadingStatusControl
import com.mivano.databox.search.SearchQuery
import com.mivano.databox.searchpages.BaseSearchResultFragment
import com.mivano.databox.searchpages.SpmConst

/**
 * The "all" tab of the final results: one peek across the apps, each app's hits under its own
 * title.
 */
class AllSearchResultFragment : BaseSearchResultFragment() {
    companion object {

        fun newInstance(): AllSearchResultFragment {
            val fragment = AllSearchResultFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }

    val searchResultViewModel: AllSearchResultViewModel by viewModels()

    override fun bindViewModel() {
        super.bindViewModel()
        val listErrorView = buildListErrorView()
        // The same error view fills two status slots of the control, so both states show one view
        // whose content updateListErrorViewIfNeed adjusts.
        val loadingControl = ListLoadingStatusControl(
            adapter,
            null,
            listErrorView,
            listErrorView,
            buildListLoadingView()
        )

        // Observed with the view's lifecycle, so updates stop when the view is destroyed and
        // resume for a recreated view.
        searchResultViewModel.loadStatus.observe(viewLifecycleOwner, Observer {
            loadingControl.bind(it)
            updateListErrorViewIfNeed(
                it,
                listErrorView,
                searchResultViewModel.errorStateReason
            )
        })

        searchResultViewModel.listData.observe(viewLifecycleOwner, Observer { data ->
            adapter.setNewData(data)
        })
    }

    override fun getPageName(): String {
        return SpmConst.SEARCH_RESULT_ALL_NAME
    }

    override fun getPageSpmCnt(): String {
        return SpmConst.SEARCH_RESULT_ALL_SPM
    }

    override fun updateFileResult() {
        // Reruns the stored query and resource; does nothing if no query has been given yet.
        searchResultViewModel.onSearch()
    }

    override fun onSearch(searchQuery: SearchQuery) {
        // Without an attached context the search is ignored, since the web-search resource needs
        // one.
        val ctx = context ?: return
        searchResultViewModel.onSearch(
            searchQuery,
            searchViewModel.searchWholeWebsValue(ctx, searchQuery.freeText)
        )
    }
}
