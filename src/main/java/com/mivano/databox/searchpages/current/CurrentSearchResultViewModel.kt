/*
 * Searches files under one parent folder, through the remote search RPC when the network is up or
 * the offline database when it is not, and turns the results into list items. Every search path
 * writes a SectionValue into mResultLiveData. A MediatorLiveData observes it, sets the loading
 * status and builds the display list through SearchResultObjectHelper. setParentFileId and
 * onSearch(SearchQuery) store the folder and query that onSearch() and onLoadMore read, and
 * onLoadMore pages forward from the marker of the last SectionValue.
 */
package com.mivano.databox.searchpages.current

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
import com.mivano.databox.search.SearchQuery
import com.mivano.databox.search.getType
import com.mivano.databox.search.mapperTypeName
import com.mivano.databox.search.service.SearchRpc
import com.mivano.databox.search.service.idl.model.SearchFileRequest
import com.mivano.databox.searchpages.SearchResultObjectHelper
import com.mivano.databox.searchpages.adapter.result.objects.SearchResultBaseObject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CurrentSearchResultViewModel : ViewModel() {
    companion object {
        const val TAG = "CurrentSearchResultViewModel"
        @JvmField
        val LOADING_SECTION = SectionValue()
        const val MAX_LIMIT = 20
    }

    private var mSearchQuery: SearchQuery? = null
    private var mParentFileId: String? = null
    private var mSearchJob: Job? = null
    var errorStateReason: Throwable? = null
        private set
    private val mResultLiveData: MutableLiveData<SectionValue> = MutableLiveData(LOADING_SECTION)
    private val mLoadingStatus = MutableLiveData<Status>()
    private val mListData = MediatorLiveData<List<SearchResultBaseObject>>().apply {
        // The error branch records the cause for the error view and publishes an empty list,
        // skipping the marker and empty-item logic.
        addSource(mResultLiveData) { sectionValue ->
            val (listData, marker, totalCount, error) = sectionValue
            val resultList = mutableListOf<SearchResultBaseObject>()
            val freeText = mSearchQuery?.freeText
            if (error != null) {
                errorStateReason = error
                mLoadingStatus.value = Status.ERROR
                value = resultList
                return@addSource
            }
            // A non-empty marker means the server has another page, so the list shows a load-more
            // footer (MORE) instead of MORE_COMPLETE.
            val mHasMore = !marker.isNullOrEmpty()
            mLoadingStatus.value = if (mHasMore) (Status.MORE) else (Status.MORE_COMPLETE)
            val handledList = with(SearchResultObjectHelper) { resultList.handlerFile(freeText, listData, totalCount) }
            // Only a real result gets the empty placeholder item; the loading value instead resets
            // the status to INIT, overriding the status set above.
            if (sectionValue != LOADING_SECTION) {
                if (handledList.isEmpty()) {
                    with(SearchResultObjectHelper) { handledList.addEmptyItem(freeText) }
                }
            } else {
                mLoadingStatus.value = Status.INIT
            }
            value = handledList
        }
    }

    fun setParentFileId(parentFileId: String?) {
        mParentFileId = parentFileId
    }

    /**
     * Backslashes are escaped before quotes; in the other order the backslash added before a quote
     * would be doubled. Example: a"b\c becomes a\"b\\c, which keeps the value inside the quoted
     * match clause.
     */
    private fun escapeQueryValue(value: String?): String? =
        value?.replace("\\", "\\\\")?.replace("\"", "\\\"")

    fun getListData(): LiveData<List<SearchResultBaseObject>> = mListData
    fun getLoadStatus(): LiveData<Status> = mLoadingStatus

    data class SectionValue(
        val listData: MutableList<FileObject> = mutableListOf(),
        val marker: String? = null,
        val totalCount: Int? = null,
        val error: Throwable? = null
    )


    fun onSearch(searchQuery: SearchQuery) {
        mSearchQuery = searchQuery
        onSearch()
    }

    fun onSearch() {
        val searchWord = mSearchQuery?.freeText
        val searchCategory  = mSearchQuery?.searchCategory
        // A search needs either text or a category; with neither, the current results stay as they
        // are.
        if (searchWord.isNullOrEmpty() && searchCategory == null) {
            return
        }
        // Cancels any earlier remote search so that a slow older response cannot overwrite the
        // results of this one.
        mSearchJob?.cancel()
        if (NetworkUtil.isNetworkAvailable()) {
            mSearchJob = viewModelScope.launch {
                SearchRpc.fileSearch(
                    SearchFileRequest().apply {
                        driveIdList = AccountModuleApi.getInstance().migratedDriveIdList()
                        query = "parent_file_id = \"$mParentFileId\" and name match \"${escapeQueryValue(searchWord)}\""
                        // First page: a null marker starts from the beginning, and recursive also
                        // searches inside subfolders of the parent.
                        limit = 20
                        marker = null
                        recursive = true
                    }
                )
                    .onSuccess {
                        val files = it.files ?: emptyList()
                        mResultLiveData.value =
                            SectionValue(files.toMutableList(), it.nextMarker, it.totalCount)
                    }
                    .onFailure {
                        mResultLiveData.value = SectionValue(error = it)
                    }
            }
        } else {
            // 无网络，本地搜索
            if (DocumentManager.getOfflineFileDataSourceSelectState()) {
                // The database query runs on the IO dispatcher, then switches back to Main because
                // the LiveData value setter must be called on the main thread.
                viewModelScope.launch(Dispatchers.IO) {
                    val fileType = searchCategory?.mapperTypeName()
                    val fileCategory = searchCategory?.getType()
                    val files = OfflineFileDataSource.queryFromDatabase(
                        fileType,
                        fileCategory,
                        searchWord,
                        mParentFileId
                    )
                    viewModelScope.launch(Dispatchers.Main) {
                        mResultLiveData.value =
                            SectionValue(files.toMutableList(), null, files.size)
                    }
                }
            } else {
                // Offline with the offline source not selected, so an error is shown instead of
                // any results.
                mResultLiveData.value =
                    SectionValue(error = PanException(PanException.CODE_NETWORK_ERROR))
            }
        }
    }

    fun onLoadMore() {
        var searchWord = mSearchQuery?.freeText
        var searchCategory  = mSearchQuery?.searchCategory
        // Paging needs the previous SectionValue, since it holds the marker and the list that new
        // files are appended to.
        val data = mResultLiveData.value ?: return
        val mSearchResultMarker = data.marker
        if (searchWord.isNullOrEmpty() && searchCategory == null) {
            return
        }
        val lastResultValue = data
        if (mSearchResultMarker.isNullOrBlank()) {
            mLoadingStatus.value = Status.MORE_COMPLETE
            return
        }
        // This job is not stored in mSearchJob, so a later onSearch does not cancel it.
        viewModelScope.launch {

            SearchRpc.fileSearch(
                SearchFileRequest().apply {
                    driveIdList = AccountModuleApi.getInstance().migratedDriveIdList()
                    query = "parent_file_id = \"$mParentFileId\" and name match \"${escapeQueryValue(searchWord)}\""
                    limit = MAX_LIMIT
                    marker = mSearchResultMarker
                }
            )
                .onSuccess {
                    // The new page is appended in place to the previous list, and a new
                    // SectionValue is posted with the next marker so the mediator rebuilds the
                    // display list.
                    mResultLiveData.value = SectionValue(
                        (lastResultValue.listData).also { listData ->
                            listData.addAll(it.files ?: emptyList())
                        },
                        it.nextMarker,
                        it.totalCount
                    )
                }
                .onFailure {
                    // A failed page keeps the items already shown and only ends paging.
                    mLoadingStatus.value = Status.MORE_COMPLETE
                }

        }
    }
}
