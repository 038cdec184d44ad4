/*
 * Drives a search-result list for one folder level. Queries and load-more requests go to a view
 * model, and its load status and list data are observed into the adapter and a shared error view.
 * bindViewModel reads the optional parent folder id from the arguments set by newInstance before
 * it starts observing. On resume, a toast is shown when the network check fails.
 */
package com.mivano.databox.searchpages.current

import android.os.Bundle
import androidx.fragment.app.viewModels
import com.mivano.common.recycleview.utils.ListLoadingStatusControl
import com.mivano.common.util.network.NetworkUtil
import com.mivano.databox.filepages.R
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.search.SearchQuery
import com.mivano.databox.searchpages.BaseSearchResultFragment
import com.mivano.databox.searchpages.adapter.result.SearchResultAdapter

class CurrentSearchResultFragment : BaseSearchResultFragment() {

    val searchResultViewModel by viewModels<CurrentSearchResultViewModel>()

    override fun onSearch(searchQuery: SearchQuery) {
        // Queries that arrive while the fragment has no context are dropped, not passed on.
        if (context == null) return
        searchResultViewModel.onSearch(searchQuery)
    }

    override fun onResume() {
        super.onResume()
        if (!NetworkUtil.isNetworkAvailable()) {
            CustomToast.showToast(R.string.offline_only_current_level)
        }
    }

    override fun bindViewModel() {
        super.bindViewModel()
        searchResultViewModel.run {
            // This is null when newInstance got no parent, because the key is then never written.
            setParentFileId(arguments?.getString(ARG_PARENT_FILE_ID))

            // One error view instance fills both error slots of the control. It is also the view
            // later updated with the error reason.
            val errorView = buildListErrorView()
            val loadingControl = ListLoadingStatusControl(
                adapter,
                null,
                errorView,
                errorView,
                buildListLoadingView(),
            )
            getLoadStatus().observe(viewLifecycleOwner) {
                loadingControl.bind(it)
                // This runs after the control has been bound, on each status change.
                updateListErrorViewIfNeed(it, errorView, errorStateReason)
            }
            getListData().observe(viewLifecycleOwner) { listData ->
                if (listData.isEmpty()) {
                    adapter.replaceData(emptyList())
                } else {
                    // Kotlin compares lists by content. A list equal to the current data goes
                    // through replaceData, and a different one goes through setNewData.
                    if (adapter.data != listData) {
                        adapter.setNewData(listData)
                    } else {
                        adapter.replaceData(listData)
                    }
                }
            }
        }
    }

    override fun updateFileResult() {
        searchResultViewModel.onSearch()
    }

    override fun initAdapter(): SearchResultAdapter {
        return super.initAdapter().also { searchResultAdapter ->
            searchResultAdapter.setOnLoadMoreListener({
                searchResultViewModel.onLoadMore()
            }, binding.recyclerView)
        }
    }

    companion object {
        const val ARG_PARENT_FILE_ID = "arg_parent_file_id"

        fun newInstance(
            parentFileId: String? = null
        ): CurrentSearchResultFragment {
            return CurrentSearchResultFragment().also { fragment ->
                fragment.arguments = Bundle().apply {
                    // The key is only present when a parent folder is given
                    if (parentFileId != null) {
                        putString(ARG_PARENT_FILE_ID, parentFileId)
                    }
                }
            }
        }
    }
}
