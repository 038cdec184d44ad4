/*
 * Loads a user's transferred share links page by page through CommunityRpc, sorts them by an order
 * saved in ShareSettings, and tracks whether the list is in view or select mode. refreshFirst
 * stores the user id and calls refresh, which clears the paging marker and replaces the whole
 * list. loadMore then appends the next page using the marker from the previous response.
 * mLoadingStatus tells the list what footer state to show, but while select mode is on,
 * shareLoadStatus reports LOCK instead. Selection methods change each item's selected flag in
 * place and then reassign the list so observers are notified.
 */
package com.mivano.databox.community.share.manager

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.mivano.common.log.TraceUtil
import com.mivano.common.recycleview.utils.ListLoadingStatusControl
import com.mivano.databox.community.service.CommunityRpc
import com.mivano.databox.community.service.idl.model.ListShareLinkRecentCopyRequest
import com.mivano.databox.community.service.idl.model.ListShareLinkRecentCopyResponse
import com.mivano.databox.community.share.ShareSettings
import com.mivano.databox.community.share.model.TransferredShareModel
import com.mivano.databox.filecore.sort.DocumentSortType
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class TransferredShareManagerViewModel : ViewModel() {
    companion object {
        const val TAG = "TransferredShareManagerViewModel"
        /**
         * Sent as the request limit, so each page asks for at most 18 items.
         */
        const val LOAD_MORE_THRESHOLD: Int = 18
    }

    enum class Mode {
        VIEW, SELECT
    }

    /**
     * Read once at construction. Later sortType changes are saved but do not update this field,
     * which only serves as a fallback.
     */
    private val mDefaultOrder = ShareSettings.getTransferredShareManageLastOrder()
    val defaultOrder: DocumentSortType
        get() = mDefaultOrder
    private var mMarker: String? = null // 分页标识
    private var mUserId: String? = null
    /**
     * Only the load-more job is kept, so refresh can cancel an append that is still running before
     * it replaces the list.
     */
    private var mLoadMoreJob: Job? = null

    private val mListMode = MutableLiveData(Mode.VIEW)
    val listMode: LiveData<Mode>
        get() = mListMode

    private val mTransferredShareList = MutableLiveData<List<TransferredShareModel>>()
    val transferredShareList: LiveData<List<TransferredShareModel>>
        get() = mTransferredShareList

    private val mLoadingStatus = MutableLiveData<ListLoadingStatusControl.Status>()

    // In select mode the list is locked; otherwise the real loading status is shown
    val shareLoadStatus: LiveData<ListLoadingStatusControl.Status>
        get() = listMode.switchMap { mode ->
            when (mode) {
                // Each read of shareLoadStatus builds a new switchMap LiveData, so an observer
                // should read it once and keep it.
                Mode.SELECT ->
                    MutableLiveData(ListLoadingStatusControl.Status.LOCK)
                else ->
                    mLoadingStatus
            }
        }

    /**
     * Gives an empty list before the first response, so appending and filtering never see null.
     */
    private val vailShareList: List<TransferredShareModel>
        get() = mTransferredShareList.value ?: arrayListOf()

    private val mSortTypeLiveData = MutableLiveData(mDefaultOrder)
    val sortTypeLiveData: LiveData<DocumentSortType>
        get() = mSortTypeLiveData

    var sortType: DocumentSortType
        get() = mSortTypeLiveData.value ?: mDefaultOrder
        set(value) {
            // The value must be set before refresh, because getOrderRequest reads the order from
            // this LiveData.
            mSortTypeLiveData.value = value
            ShareSettings.saveTransferredShareManageLastOrder(value)
            refresh()
        }

    fun refresh(isInit: Boolean = false) {
        // Without this cancel, a late page from the old order or user could be appended onto the
        // new list.
        mLoadMoreJob?.cancel()
        mLoadingStatus.value =
            if (isInit) ListLoadingStatusControl.Status.INIT else ListLoadingStatusControl.Status.LOADING
        viewModelScope.launch {
            // The marker is cleared before getRpc so that the request asks for the first page.
            mMarker = null
            getRpc()
                .onSuccess { rsp ->
                    mMarker = rsp.nextMarker
                    mTransferredShareList.value = TransferredShareModel.mapper(rsp.items)
                    // A non-empty page with a marker gives MORE, one without a marker gives
                    // MORE_COMPLETE, and an empty page gives EMPTY.
                    if (mTransferredShareList.value?.isNotEmpty() == true) {
                        mLoadingStatus.value =
                            if (mMarker.isNullOrEmpty()) {
                                ListLoadingStatusControl.Status.MORE_COMPLETE
                            } else {
                                ListLoadingStatusControl.Status.MORE
                            }
                    } else {
                        mLoadingStatus.value = ListLoadingStatusControl.Status.EMPTY
                    }
                }
                .onFailure {
                    // Any failure clears the list and shows ERROR, and this includes a missing
                    // user id.
                    mTransferredShareList.value = emptyList()
                    mLoadingStatus.value = ListLoadingStatusControl.Status.ERROR
                }
        }
    }

    suspend fun getRpc(): Result<ListShareLinkRecentCopyResponse> {
        // With no user id, the call fails without going to the network, so refreshFirst(null) ends
        // in ERROR.
        if (mUserId.isNullOrEmpty()) {
            return Result.failure(IllegalAccessException())
        }
        return CommunityRpc.shareLinkRecentCopy(getOrderRequest(mMarker, mUserId!!))
    }

    fun getOrderRequest(
        nextMarker: String? = null,
        userId: String
    ): ListShareLinkRecentCopyRequest {
        val request = ListShareLinkRecentCopyRequest()
        request.limit = LOAD_MORE_THRESHOLD
        // A null sort value becomes an empty orderBy string.
        request.orderBy = convertOrderBy(mSortTypeLiveData.value)
        request.marker = nextMarker
        return request
    }

    fun convertOrderBy(documentSortType: DocumentSortType?): String {
        if (documentSortType == null) {
            return ""
        }
        return when (documentSortType) {
            DocumentSortType.UPDATE_AT_ASC -> ListShareLinkRecentCopyRequest.getSHARE_MODIFIED_ASC()
            DocumentSortType.UPDATE_AT_DESC -> ListShareLinkRecentCopyRequest.getSHARE_MODIFIED_DESC()
            DocumentSortType.CREATE_AT_ASC -> ListShareLinkRecentCopyRequest.getSHARE_CREATED_ASC()
            DocumentSortType.CREATE_AT_DESC -> ListShareLinkRecentCopyRequest.getSHARE_CREATED_DESC()
            // The else branch covers FILE_NAME_DESC and any other sort type.
            DocumentSortType.FILE_NAME_ASC -> ListShareLinkRecentCopyRequest.getSHARE_NAME_ASC()
            else -> ListShareLinkRecentCopyRequest.getSHARE_NAME_DESC()
        }
    }

    fun refreshFirst(userId: String?) {
        mUserId = userId
        refresh(isInit = true)
    }

    fun loadMore() {
        // An empty or null marker means the last page was already received, so no request is sent.
        if (mMarker.isNullOrEmpty()) {
            mLoadingStatus.value = ListLoadingStatusControl.Status.MORE_COMPLETE
            return
        }
        mLoadMoreJob = viewModelScope.launch {
            val rsp = getRpc()
            rsp.onSuccess {
                mMarker = it.nextMarker
                // New items are appended after the current ones; for example, 18 loaded plus a
                // full page gives 36.
                mTransferredShareList.value =
                    vailShareList + TransferredShareModel.mapper(it.items)
                mLoadingStatus.value =
                    if (mMarker.isNullOrEmpty()) {
                        ListLoadingStatusControl.Status.MORE_COMPLETE
                    } else {
                        ListLoadingStatusControl.Status.MORE
                    }
            }
            // A failure is only logged. The marker and status stay the same, so the next loadMore
            // asks for the same page again.
            rsp.exceptionOrNull()?.apply {
                TraceUtil.error(TAG, "loadMore", this)
            }
        }
    }


    /**
     * Returns true only when the mode actually changed. Leaving select mode also clears every
     * selection.
     */
    fun exitSelectMode(): Boolean {
        if (mListMode.value != Mode.VIEW) {
            mListMode.value = Mode.VIEW
            cancelSelectAll()
            return true
        }
        return false
    }

    fun enterSelectMode() {
        mListMode.value = Mode.SELECT
    }

    fun isSelectMode(): Boolean = mListMode.value == Mode.SELECT


    fun cancelSelectAll() {
        vailShareList
            .map {
                // apply changes the existing objects, while map builds a new list so the LiveData
                // emits.
                it.apply {
                    setSelected(false)
                }
            }
            .run {
                mTransferredShareList.value = this
            }
    }

    fun selectAll() {
        mTransferredShareList.value =
            mTransferredShareList.value?.map {
                it.apply {
                    setSelected(true)
                }
            }
    }

    fun selectedFileObject(
        selectedDocumentItem: TransferredShareModel
    ) {
        mListMode.value = Mode.SELECT
        selectedDocumentItem.setSelected(!selectedDocumentItem.isSelected())
        // The same list is assigned again to notify observers, because the item was changed in
        // place.
        mTransferredShareList.value = mTransferredShareList.value
    }

    fun removeItem(shareItem: TransferredShareModel) {
        // Removes every item with the same share id, and only from the local list.
        val  temp = vailShareList.filter {
            shareItem.getShareId() != it.getShareId()
        }
        mTransferredShareList.value = temp
        // The status changes only when nothing is left, and then shows EMPTY.
        if (temp.isEmpty()) {
            mLoadingStatus.value = ListLoadingStatusControl.Status.EMPTY
        }
    }
}
