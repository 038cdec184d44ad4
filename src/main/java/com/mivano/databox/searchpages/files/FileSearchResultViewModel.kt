/*
 * Drives a paged file search screen. onSearch fetches the first page of up to 20 results from
 * SearchRpc, or from the offline database when there is no network and offline search is enabled.
 * onLoadMore then fetches further pages using the marker of the current section. Every result is
 * posted as a SectionValue into mResultLiveData, and the mediator behind listData turns each
 * section into display items and a matching loadStatus. The two-argument onSearch must run first,
 * since both search calls return early while no free text or category is stored.
 */
package com.mivano.databox.searchpages.files

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.mivano.common.exception.PanException
import com.mivano.common.recycleview.utils.ListLoadingStatusControl.Status
import com.mivano.common.util.network.NetworkUtil
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filepages.document.data.OfflineFileDataSource
import com.mivano.databox.filepages.document.manager.DocumentManager
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.search.SearchCategory
import com.mivano.databox.search.SearchQuery
import com.mivano.databox.search.getType
import com.mivano.databox.search.mapperTypeName
import com.mivano.databox.search.service.SearchRpc
import com.mivano.databox.search.service.idl.model.RecommendSearchFileRequest
import com.mivano.databox.search.service.idl.model.SearchResource
import com.mivano.databox.searchpages.R
import com.mivano.databox.searchpages.SearchResultObjectHelper
import com.mivano.databox.searchpages.adapter.result.objects.SearchResultBaseObject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class FileSearchResultViewModel : ViewModel() {

    /**
     * Set only by the two-argument onSearch; while it is null, onSearch and onLoadMore return
     * without searching.
     */
    private var mSearchQuery: SearchQuery? = null

    /**
     * Handed to the web item that may follow the empty item of an empty result.
     */
    private var mSearchResource: SearchResource? = null

    /**
     * Job of the latest online first-page search, cancelled before the next first-page search is
     * launched.
     */
    private var mSearchJob: Job? = null

    /**
     * Written only in the mediator's error branch and never cleared here, so it can still hold an
     * old error after a later successful search.
     */
    var errorStateReason: Throwable? = null
        private set

    /**
     * Starts at the LOADING_SECTION sentinel, so the first emission to an observer of listData
     * reports Status.INIT.
     */
    private val mResultLiveData = MutableLiveData(LOADING_SECTION)
    private val mLoadingStatus = MutableLiveData<Status>()
    /**
     * Every branch sets both the list and mLoadingStatus from the same section, so listData and
     * loadStatus change together.
     */
    private val mListData = MediatorLiveData<List<SearchResultBaseObject>>().apply {
        addSource(mResultLiveData) { sectionValue ->
            val newList = arrayListOf<SearchResultBaseObject>()

            val listData = sectionValue.listData
            val marker = sectionValue.marker
            val sectionError = sectionValue.error
            // Any section carrying an error takes the error branch, even though an error section
            // built with only an error has a null marker.
            if (sectionError != null) {
                errorStateReason = sectionError

                mLoadingStatus.value = Status.ERROR
                value = newList
                return@addSource
            }

            // For example, nextMarker "m1" gives MORE, while a null or empty marker gives
            // MORE_COMPLETE.
            val isMoreSection = !marker.isNullOrEmpty()
            mLoadingStatus.value =
                if (isMoreSection) Status.MORE else Status.MORE_COMPLETE

            val q = mSearchQuery?.freeText

            val handlerList =
                with(SearchResultObjectHelper) { newList.handlerFile(q,
                    listData,
                    sectionValue.totalCount
                ) }
            // Identity check, not equality: a fresh SectionValue() equals LOADING_SECTION as a
            // data class, so only the sentinel instance counts as the loading state and skips
            // empty handling.
            if (sectionValue === LOADING_SECTION) {
                mLoadingStatus.value = Status.INIT
            } else {
                // An empty result gets an empty item; when the section had a non-null marker and
                // showGlobalSearch is true, a web item built from mSearchResource is added as
                // well.
                if (handlerList.isEmpty()) {
                    if (marker == null) {
                        with(SearchResultObjectHelper) { handlerList.addEmptyItem(q) }
                    } else {
                        val newEmptyList =
                            with(SearchResultObjectHelper) { handlerList.addEmptyItem(q) }
                        if (sectionValue.showGlobalSearch == true) {
                            with(SearchResultObjectHelper) { newEmptyList.addWebItem(q,
                                mSearchResource
                            ) }
                        }
                    }
                }
            }
            value = handlerList
        }
    }

    val listData: LiveData<List<SearchResultBaseObject>>
        get() = mListData

    val loadStatus: LiveData<Status>
        get() = mLoadingStatus

    /**
     * Stores the query and resource that later onSearch() and onLoadMore() calls reuse, then
     * starts a first-page search.
     */
    fun onSearch(searchQuery: SearchQuery, searchResource: SearchResource) {
        mSearchQuery = searchQuery
        mSearchResource = searchResource
        onSearch()
    }

    fun onSearch() {
        val q = mSearchQuery?.freeText
        val searchCategory = mSearchQuery?.searchCategory
        // With no free text and no category there is nothing to search, and the shown list stays
        // as it is.
        if (q.isNullOrEmpty() && searchCategory == null) {
            return
        }

        mSearchJob?.cancel()
        if (NetworkUtil.isNetworkAvailable()) {
            mSearchJob = viewModelScope.launch {
                val res = SearchRpc.searchFile(
                    RecommendSearchFileRequest().apply {
                        keywords = q
                        type = searchCategory?.mapperTypeName()
                        category = searchCategory?.getType()
                        driveIdList = AccountModuleApi.getInstance().migratedDriveIdList()
                        // A null marker requests the first page; the returned nextMarker is stored
                        // in the section for onLoadMore.
                        marker = null
                        limit = MAX_LIMIT
                    }
                )
                res.onSuccess {
                    // If fromModels returns null, the section gets an empty mutable list, so
                    // onLoadMore can still append to it.
                    mResultLiveData.value = SectionValue(
                        listData = FileObject.fromModels(it.items)?.toMutableList()
                            ?: emptyList<FileObject>().toMutableList(),
                        marker = it.nextMarker,
                        totalCount = it.totalCount,
                        showGlobalSearch = it.showGlobalSearch
                    )
                }
                res.onFailure {
                    mResultLiveData.value = SectionValue(error = it)
                }
            }
        } else {
            // Without network, fall back to the local offline file database when enabled
            if (DocumentManager.getOfflineFileDataSourceSelectState()) {
                // The database query runs on IO, and the result is posted back on Main because
                // LiveData.value must be set on the main thread.
                viewModelScope.launch(Dispatchers.IO) {
                    val value = OfflineFileDataSource.queryFromDatabase(
                        searchCategory?.mapperTypeName(),
                        searchCategory?.getType(),
                        q
                    )
                    viewModelScope.launch(Dispatchers.Main) {
                        // Offline sections carry no marker, so the status becomes MORE_COMPLETE
                        // and onLoadMore ends paging at once.
                        mResultLiveData.value = SectionValue(
                            listData = value.toMutableList(),
                            totalCount = value.size
                        )
                        CustomToast.showToast(
                            R.string.network_fail,
                            R.string.support_offline_file_search
                        )
                    }
                }
            } else {
                // Posted synchronously as an error section, which the mediator turns into
                // Status.ERROR with an empty list.
                mResultLiveData.value =
                    SectionValue(error = PanException(PanException.CODE_NETWORK_ERROR))
            }
        }

    }

    fun onLoadMore() {
        val q = mSearchQuery?.freeText
        val searchCategory = mSearchQuery?.searchCategory
        // Paging continues from the section currently held, and its marker is the cursor for the
        // next page.
        val originValue = mResultLiveData.value ?: return
        val oldMarker = originValue.marker
        if (q.isNullOrEmpty() && searchCategory == null) {
            return
        }
        // Blank markers also end paging here, although the mediator shows MORE for any non-empty
        // marker, so a blank marker shows MORE and then completes on the first load-more.
        if (oldMarker.isNullOrBlank()) {
            mLoadingStatus.setValue(Status.MORE_COMPLETE)
            return
        }

        viewModelScope.launch {
            val res = SearchRpc.searchFile(
                RecommendSearchFileRequest().apply {
                    keywords = q
                    type = searchCategory?.mapperTypeName()
                    category = searchCategory?.getType()
                    driveIdList = AccountModuleApi.getInstance().migratedDriveIdList()
                    marker = oldMarker
                    limit = MAX_LIMIT
                }
            )
            res.onSuccess {
                originValue.apply {
                    // Appends to the held list in place and wraps it in a new section with the new
                    // marker. For example, 20 items plus a second page of 20 gives 40, and a null
                    // nextMarker then switches the status to MORE_COMPLETE.
                    originValue.listData.addAll(
                        FileObject.fromModels(it.items) ?: emptyList()
                    )
                    mResultLiveData.value =
                        SectionValue(
                            listData = originValue.listData,
                            marker = it.nextMarker,
                            totalCount = it.totalCount,
                            showGlobalSearch = it.showGlobalSearch
                        )
                }
            }
            res.onFailure {
                // A failed page keeps the items already shown and only ends paging, without
                // setting an error.
                mLoadingStatus.setValue(Status.MORE_COMPLETE)
            }
        }
    }

    /**
     * One emission of search state. A section built with only error keeps every other field at its
     * default, including a null marker.
     */
    private data class SectionValue(
        val listData: MutableList<FileObject> = arrayListOf(),
        val marker: String? = null,
        val totalCount: Int? = null,
        var showGlobalSearch: Boolean? = null,
        val error: Throwable? = null
    )

    companion object {
        private const val TAG = "FileSearchResultViewModel"

        /**
         * Page size sent as limit for first and following pages alike.
         */
        private const val MAX_LIMIT = 20
        /**
         * Shared sentinel for the loading state, matched by identity in the mediator.
         */
        private val LOADING_SECTION = SectionValue()
    }
}
