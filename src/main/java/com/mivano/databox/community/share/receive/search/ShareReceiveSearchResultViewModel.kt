/*
 * Runs a paged search inside a received share and exposes the results, a loading status and a list
 * mode to the UI. refresh resets the paging marker and replaces the list, and loadMore appends the
 * next page using the nextMarker from the previous response. Both build their request from the
 * share id, query text and marker held in fields, so set these through setText or refreshFirst
 * before refreshing. Selecting an item flips its flag in place and then re-posts the same list.
 */
package com.mivano.databox.community.share.receive.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.mivano.common.log.TraceUtil
import com.mivano.common.recycleview.utils.ListLoadingStatusControl.Status
import com.mivano.databox.community.share.model.SearchInShareReceiveItemModel
import com.mivano.databox.search.service.SearchRpc
import com.mivano.databox.search.service.idl.model.SearchInShareReceiveRequest
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class ShareReceiveSearchResultViewModel : ViewModel() {

    enum class Mode {
        //列表
        VIEW,

        //多选
        SELECT,
    }

    //列表模式 默认显示
    private val mListMode: MutableLiveData<Mode?> = MutableLiveData(Mode.SELECT)
    private val mShareList: MutableLiveData<List<SearchInShareReceiveItemModel>> = MutableLiveData()
    private val mLoadingStatus: MutableLiveData<Status> = MutableLiveData()
    private var mShareId: String? = null
    private var mQueryText: String? = null
    /**
     * Paging cursor: null requests the first page, and a null or empty value after a response
     * means there are no more pages.
     */
    var mMarker: String? = null
    /**
     * The page fetch in flight; refresh cancels it and loadMore skips while it is active.
     */
    private var mLoadMoreJob: Job? = null

    val listMode: LiveData<Mode?> = mListMode
    val shareList: LiveData<List<SearchInShareReceiveItemModel>> = mShareList

    // A new mapped LiveData is created on every access
    val shareLoadStatus: LiveData<Status>
        get() = mListMode.switchMap {
            // Both branches return the same source, so the status passes through unchanged in
            // either mode.
            when (it) {
                Mode.SELECT -> mLoadingStatus
                else -> mLoadingStatus
            }
        }

    fun setText(shareId: String?, queryText: String?) {
        mShareId = shareId
        mQueryText = queryText
    }

    private fun getVailShareList(): List<SearchInShareReceiveItemModel> {
        return mShareList.value ?: mutableListOf()
    }

    fun refresh(isInit: Boolean = false) {
        // Stops a pending page so it cannot be appended to the list this refresh replaces.
        mLoadMoreJob?.cancel()
        mLoadingStatus.value = if (isInit) Status.INIT else Status.LOADING
        viewModelScope.launch {
            // Cleared before getRpc builds the request, so the first page is requested.
            mMarker = null
            val rpc = getRpc()
            rpc.onSuccess {
                mMarker = it.nextMarker
                val list = SearchInShareReceiveItemModel.mapper(it.items)
                mShareList.value = list
                if (list.isNotEmpty()) {
                    // For example, 20 items with an empty nextMarker give MORE_COMPLETE.
                    mLoadingStatus.value = if (mMarker.isNullOrEmpty()) {
                        Status.MORE_COMPLETE
                    } else {
                        Status.MORE
                    }
                } else {
                    mLoadingStatus.value = Status.EMPTY
                }
            }
            // A failure clears the list and reports EMPTY, the same as a search with no hits.
            rpc.onFailure {
                mShareList.value = listOf()
                mLoadingStatus.value = Status.EMPTY
            }
        }
    }

    private suspend fun getRpc() = SearchRpc.searchInShareReceive(
        getRequest(mShareId, mQueryText)
    )

    fun getRequest(shareId: String?, keyword: String?): SearchInShareReceiveRequest {
        val request = SearchInShareReceiveRequest()
        request.shareId = shareId
        request.keyword = keyword
        // Reads the field, not a parameter, so the caller's paging state decides the page.
        request.marker = mMarker
        request.limit = LOAD_MORE_THRESHOLD
        request.orderBy = "name asc"
        return request
    }


    fun loadMore() {
        // With no cursor there is nothing further to fetch, so no request is sent.
        if (mMarker.isNullOrEmpty()) {
            mLoadingStatus.value = Status.MORE_COMPLETE
            return
        }
        if (mLoadMoreJob?.isActive == true) return
        mLoadMoreJob = viewModelScope.launch {
            getRpc().onSuccess {
                // Drops the page if refresh cancelled this job while the call was running.
                if (!isActive) return@onSuccess
                mMarker = it.nextMarker
                val list = SearchInShareReceiveItemModel.mapper(it.items)
                // Appends to the current list, or to an empty one if none has been loaded.
                mShareList.value = getVailShareList() + list
                mLoadingStatus.value = if (mMarker.isNullOrEmpty()) {
                    Status.MORE_COMPLETE
                } else {
                    Status.MORE
                }
            }.onFailure {
                // Failure is only logged, and the status keeps its previous value.
                TraceUtil.error(TAG, "loadMore", it)
            }
        }
    }

    fun refreshFirst(shareId: String?, keyword: String?) {
        // Returns when both are empty; either value alone is enough to search.
        if (shareId.isNullOrEmpty() && keyword.isNullOrEmpty()) return
        mShareId = shareId
        mQueryText = keyword
        refresh(true)
    }

    companion object {
        const val TAG = "ShareReceiveSearchResultViewModel"
        /**
         * Sent as the request's page size.
         */
        const val LOAD_MORE_THRESHOLD = 20
    }

    fun isSelectMode(): Boolean {
        return mListMode.value == Mode.SELECT
    }

    fun selectedFileObject(selectedDocumentItem: SearchInShareReceiveItemModel) {
        mListMode.value = Mode.SELECT
        selectedDocumentItem.setSelected(!selectedDocumentItem.isSelected())
        // Reassigns the same list so observers are notified of the in-place selection change.
        mShareList.value = mShareList.value
    }
}
