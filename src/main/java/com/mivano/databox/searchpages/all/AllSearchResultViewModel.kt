/*
 * AllSearchResultViewModel keeps the last query and resource, so the no-argument onSearch can
 * repeat a search. Each run cancels the one before it and skips posting if its coroutine was
 * cancelled after the call returned. Success posts MORE_COMPLETE and the rows. Failure records the
 * error, posts ERROR and an empty list.
 */
package com.mivano.databox.searchpages.all

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivano.common.recycleview.utils.ListLoadingStatusControl.Status
import com.mivano.databox.photos.backup.data.AlbumBackupManager
import com.mivano.databox.search.SearchQuery
import com.mivano.databox.search.service.SearchRpc
import com.mivano.databox.search.service.idl.model.SearchAllRequest
import com.mivano.databox.search.service.idl.model.SearchResource
import com.mivano.databox.searchpages.SearchResultObjectHelper
import com.mivano.databox.searchpages.adapter.result.objects.SearchResultBaseObject
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Searches every app at once (the peek call) and flattens the sections into result rows; the peek
 * has one page only, so there is nothing to load more.
 */
class AllSearchResultViewModel : ViewModel() {

    /**
     * The query and resource are always set together in the two-argument onSearch, so once a query
     * exists the resource does too.
     */
    private var mSearchQuery: SearchQuery? = null

    private var mSearchResource: SearchResource? = null

    private var mSearchJob: Job? = null

    /**
     * Holds the most recent failure; a later success does not clear it.
     */
    var errorStateReason: Throwable? = null
        private set

    private val mLoadingStatus = MutableLiveData(Status.INIT)
    private val mListData = MutableLiveData<List<SearchResultBaseObject>>(emptyList())

    val listData: LiveData<List<SearchResultBaseObject>>
        get() = mListData

    val loadStatus: LiveData<Status>
        get() = mLoadingStatus

    fun onSearch(searchQuery: SearchQuery, searchResource: SearchResource) {
        mSearchQuery = searchQuery
        mSearchResource = searchResource
        onSearch()
    }

    fun onSearch() {
        val q = mSearchQuery?.freeText
        // A null or empty keyword starts no request and leaves the status and list as they were.
        if (q.isNullOrEmpty()) {
            return
        }
        // Cancelling first means only the newest search can post results, so a slow earlier reply
        // cannot overwrite a newer one.
        mSearchJob?.cancel()
        mSearchJob = viewModelScope.launch {
            SearchRpc.searchAll(
                SearchAllRequest(
                    keywords = q,
                    albumDriveId = AlbumBackupManager.getInstance().driveId
                )
            ).also { if (!isActive) return@launch }.onSuccess { response ->
                val list = with(SearchResultObjectHelper) {
                    (response.items ?: emptyList()).handler(q).toMutableList()
                }
                // When no rows come back, the list shows an empty-state row, plus a web-search row
                // only if the server set showGlobalSearch to true. Null counts as no.
                if (list.isEmpty()) {
                    with(SearchResultObjectHelper) {
                        list.addEmptyItem(q)
                        if (response.showGlobalSearch == true) {
                            list.addWebItem(q, mSearchResource)
                        }
                    }
                }
                // The status is posted before the list, so observers see the finished state when
                // the new rows arrive.
                mLoadingStatus.value = Status.MORE_COMPLETE
                mListData.value = list
            }.onFailure {
                // The list is emptied so rows from an earlier query are not shown beside the
                // error.
                errorStateReason = it
                mLoadingStatus.value = Status.ERROR
                mListData.value = emptyList()
            }
        }
    }
}
