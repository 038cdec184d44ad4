/*
 * Runs a paged search for share subscriptions by keyword and exposes the results as display
 * objects plus a list loading status. onSearch and onLoadMore both write a SectionValue into
 * mResultLiveData, and the mediator turns each section into list items through
 * SearchResultObjectHelper. The mediator also sets the status from the section's error or marker.
 * onLoadMore depends on the marker left by an earlier successful search, so onSearch must run
 * first with non-blank keywords.
 */
package com.mivano.databox.searchpages.share

import androidx.annotation.MainThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivano.common.recycleview.utils.ListLoadingStatusControl
import com.mivano.databox.filecore.idl.model.share.ShareCreatorResponse
import com.mivano.databox.search.service.SearchRpc
import com.mivano.databox.search.service.idl.model.SearchShareSubscriberRequest
import com.mivano.databox.searchpages.SearchResultObjectHelper
import com.mivano.databox.searchpages.adapter.result.objects.SearchResultBaseObject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ShareSearchResultViewModel : ViewModel() {
    /**
     * Holds one result state: every item loaded so far, the marker for the next page (null or
     * empty means no more pages), the total count, and an error that replaces the data when set.
     */
    data class SectionValue(
        val listData: MutableList<ShareCreatorResponse> = ArrayList(),
        val marker: String? = null,
        val totalCount: Int? = null,
        val error: Throwable? = null
    )

    /**
     * Set only when an error section arrives and not cleared by later successful sections.
     */
    var errorStateReason: Throwable? = null
        private set
    private var mKeywords = ""
    private var mSearchJob: Job? = null
    private var mLoadMoreJob: Job? = null
    /**
     * Starts with the placeholder section, so observers get an INIT status before any search runs.
     */
    private val mResultLiveData = MutableLiveData<SectionValue>(LOADING_SECTION)
    private val mLoadingStatus = MutableLiveData<ListLoadingStatusControl.Status>()

    private val mListData = MediatorLiveData<MutableList<SearchResultBaseObject>>().apply {
        addSource(mResultLiveData) { section ->
            val objects = ArrayList<SearchResultBaseObject>()
            val shareCreatorResponses = section.listData
            val marker = section.marker
            val error = section.error
            if (error != null) {
                errorStateReason = error
                mLoadingStatus.value = ListLoadingStatusControl.Status.ERROR
                value = objects
            } else {
                // For example, marker "abc" gives MORE, while null or "" gives MORE_COMPLETE.
                mLoadingStatus.value = if (marker.isNullOrEmpty()) {
                    ListLoadingStatusControl.Status.MORE_COMPLETE
                } else {
                    ListLoadingStatusControl.Status.MORE
                }
                val data = with(SearchResultObjectHelper) { objects.handlerShare(mKeywords,
                    shareCreatorResponses,
                    section.totalCount
                ) }.toMutableList()
                // Identity check: only the initial placeholder section counts as loading
                if (section !== LOADING_SECTION) {
                    // A finished search with no matches shows an empty-state item instead of an
                    // empty list.
                    if (data.isEmpty()) {
                        with(SearchResultObjectHelper) { data.addEmptyItem(mKeywords
                        ) }
                    }
                } else {
                    // Overrides the MORE_COMPLETE set above, which the placeholder's null marker
                    // would otherwise produce.
                    mLoadingStatus.value = ListLoadingStatusControl.Status.INIT
                }
                value = data
            }
        }
    }

    val listData: LiveData<MutableList<SearchResultBaseObject>>
        get() = mListData
    val loadStatus: LiveData<ListLoadingStatusControl.Status>
        get() = mLoadingStatus

    @MainThread
    fun onSearch(keywords: String) {
        mKeywords = keywords
        onSearch()
    }

    @MainThread
    fun onSearch() {
        if (mKeywords.isBlank()) {
            return
        }
        // Cancelling both jobs stops a page from the previous keywords from landing after the new
        // results.
        mSearchJob?.cancel()
        mLoadMoreJob?.cancel()
        mSearchJob = viewModelScope.launch {
            SearchRpc.searchSubscription(
                SearchShareSubscriberRequest(
                    keywords = mKeywords,
                    limit = MAX_LIMIT
                )
            ).onSuccess {
                // Replaces the whole section, so pages from an earlier search are dropped.
                mResultLiveData.value = SectionValue(
                    listData = it.items.toMutableList(),
                    marker = it.nextMarker,
                    totalCount = it.totalCount
                )
            }.onFailure {
                mResultLiveData.value = SectionValue(error = it)
            }
        }
    }

    @MainThread
    fun onLoadMore() {

        val searchKeywords = mKeywords
        val oldSection = mResultLiveData.value
        // An error section has a null marker, so it falls through to MORE_COMPLETE below.
        if (oldSection == null) {
            return
        }
        val marker = oldSection.marker
        if (searchKeywords.isBlank() || marker.isNullOrBlank()) {
            mLoadingStatus.value = ListLoadingStatusControl.Status.MORE_COMPLETE
            return
        }

        mLoadMoreJob = viewModelScope.launch {
            SearchRpc.searchSubscription(
                SearchShareSubscriberRequest(
                    keywords = searchKeywords,
                    marker = marker,
                    limit = MAX_LIMIT
                )
            ).onSuccess {
                // Appends to the existing list in place and reuses it, so the mediator rebuilds
                // the objects from all pages fetched so far.
                oldSection.listData.addAll(it.items)
                mResultLiveData.value = SectionValue(
                    listData = oldSection.listData,
                    marker = it.nextMarker,
                    totalCount = it.totalCount
                )
            }.onFailure {
                // A failed page leaves the loaded items unchanged and only ends paging.
                mLoadingStatus.value = ListLoadingStatusControl.Status.MORE_COMPLETE
            }
        }
    }

    companion object {
        const val TAG = "ShareSearchResultViewModel"
        /**
         * Page size for both the first search and each load-more request.
         */
        const val MAX_LIMIT = 25
        /**
         * Compared by identity in the mediator, so only this exact instance counts as the loading
         * placeholder.
         */
        private val LOADING_SECTION = SectionValue()
    }
}
