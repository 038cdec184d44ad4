/*
 * Holds the state for a paged list of privacy share links. refresh and loadMore fetch pages
 * through CommunityRpc using a cursor marker, wrap the returned links as ShareModel items, and
 * publish them together with a loading status. A VIEW/SELECT mode decides what shareLoadStatus and
 * selectShareList expose: while selecting, the loading status is locked and selection results are
 * derived from the list. Selection changes flip isSelected on the shared item objects and then
 * re-post the list so observers fire. refresh cancels any pending load-more job and resets the
 * marker before fetching the first page.
 */
package com.mivano.databox.community.share.manager

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope

import com.mivano.common.log.TraceUtil
import com.mivano.common.recycleview.utils.ListLoadingStatusControl
import com.mivano.databox.community.service.CommunityRpc
import com.mivano.databox.community.service.idl.model.ListShareLinkResponse
import com.mivano.databox.community.service.idl.model.ListSharePrivacyLinkRequest
import com.mivano.databox.filecore.ShareType
import com.mivano.databox.filecore.sort.DocumentSortType
import com.mivano.databox.share.model.ShareModel
import com.mivano.databox.share.service.idl.model.ShareLinkModel

import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class PrivacyShareManagerViewModel : ViewModel() {

    companion object {
        const val TAG = "PrivacyShareManagerViewModel"
        /**
         * Sent as the page size limit of every list request.
         */
        const val LOAD_MORE_THRESHOLD = 18
        val DEFAULT_ORDER = DocumentSortType.BROWSE_COUNT_DESC
        val DEFAULT_TYPE = ShareType.PRIVACY

        /**
         * A null or empty page gives an empty list; each link is wrapped with the share type it
         * was requested for.
         */
        fun build(items: List<ShareLinkModel>?, shareType: ShareType): List<ShareModel> =
            if (items.isNullOrEmpty()) emptyList() else items.map { ShareModel(it, shareType) }
    }

    enum class Mode {
        VIEW, SELECT
    }

    private var mMarker: String? = null
    private var mLoadMoreJob: Job? = null
    private val mListMode = MutableLiveData(Mode.VIEW)
    private val mShareList = MutableLiveData<List<ShareModel>>()
    private val mLoadingStatus = MutableLiveData<ListLoadingStatusControl.Status>()

    private val mSortTypeLiveData = MutableLiveData(DEFAULT_ORDER)
    private var mShareTypeLiveData = MutableLiveData(DEFAULT_TYPE)

    val listMode: LiveData<Mode> = mListMode
    val shareList: LiveData<List<ShareModel>> = mShareList
    val shareLoadStatus: LiveData<ListLoadingStatusControl.Status>
        get() = mListMode.switchMap {
            when (it) {
                Mode.SELECT -> {
                    MutableLiveData<ListLoadingStatusControl.Status>(ListLoadingStatusControl.Status.LOCK)
                }

                else -> {
                    mLoadingStatus
                }
            }
        }

    // First: whether every item is selected (null outside select mode); second: the selected items.
    val selectShareList: LiveData<Pair<Boolean?, List<ShareModel>>>
        get() = mListMode.switchMap {
            when (it) {
                Mode.SELECT -> {
                    mShareList.map { items ->
                        val shareList = items ?: emptyList()

                        // For example, 5 items with 2 selected give (false, those 2), while an
                        // empty list gives (true, empty) because 0 == 0.
                        val selectList = shareList.filter { it.isSelected }
                        Pair<Boolean?, List<ShareModel>>(
                            selectList.size == shareList.size,
                            selectList
                        )
                    }
                }
                else -> {
                    MutableLiveData<Pair<Boolean?, List<ShareModel>>>(Pair(null, emptyList()))
                }
            }
        }


    fun refreshFirst() {
        refresh(true)
    }

    fun refresh(isInit: Boolean = false) {
        // Cancelled first, so an in-flight load-more result is not appended to the list being
        // replaced.
        mLoadMoreJob?.cancel()
        mLoadingStatus.value = if (isInit) ListLoadingStatusControl.Status.INIT
        else ListLoadingStatusControl.Status.LOADING

        viewModelScope.launch {
            // Reset inside the coroutine before getRpc reads it, so the request asks for the first
            // page.
            mMarker = null
            // Captured once, so the items are built with the same type that chose the request.
            val shareType = shareType
            getRpc(shareType)
                .onSuccess { response ->
                    mMarker = response.nextMarker
                    val list = build(response.items, shareType)
                    mShareList.value = list
                    // A non-empty page gives MORE when a next marker exists and MORE_COMPLETE
                    // otherwise; an empty page gives EMPTY whatever the marker is.
                    if (list.isNotEmpty()) {
                        mLoadingStatus.value =
                            if (mMarker?.isNotEmpty() == true) ListLoadingStatusControl.Status.MORE
                            else ListLoadingStatusControl.Status.MORE_COMPLETE
                    } else {
                        mLoadingStatus.value = ListLoadingStatusControl.Status.EMPTY
                    }
                }
                .onFailure {
                    // On failure the old list is cleared rather than kept.
                    mShareList.value = emptyList()
                    mLoadingStatus.value = ListLoadingStatusControl.Status.ERROR
                }
        }
    }

    fun setSortType(sortType: DocumentSortType) {
        mSortTypeLiveData.value = sortType
        // Reloads from the first page, replacing the current list.
        refresh()
    }

    fun exitSelectMode(): Boolean {
        // Returns true only when it actually left select mode, so a caller can tell whether the
        // call changed anything.
        return if (mListMode.value != Mode.VIEW) {
            mListMode.value = Mode.VIEW
            cancelSelectAll()
            true
        } else {
            false
        }
    }

    fun enterSelectMode() {
        mListMode.value = Mode.SELECT
    }


    fun isSelectMode(): Boolean {
        return mListMode.value === Mode.SELECT
    }

    fun cancelSelectAll() {
        // vailShareList falls back to an empty list, so this also works before the first load.
        val items = vailShareList
        mShareList.value = items.map {
            it.isSelected = false
            it
        }
    }

    fun selectAll() {
        val items = mShareList.value
        // If nothing has loaded yet, the value stays null.
        mShareList.value = items?.map {
            it.isSelected = true
            it
        }
    }

    fun selectedFileObject(selectedDocumentItem: ShareModel) {
        mListMode.value = Mode.SELECT
        // Toggles the flag on the item object itself. The next line re-assigns the same list only
        // so LiveData observers, including the selectShareList map, run again.
        selectedDocumentItem.isSelected = !selectedDocumentItem.isSelected
        mShareList.value = mShareList.value
    }

    fun removeItem(shareItem: ShareModel) {
        // Drops every item whose shareId matches. Emptying the list this way sets EMPTY but leaves
        // the marker as it was.
        val list = vailShareList.filter {
            shareItem.shareId != it.shareId
        }
        mShareList.value = list
        if (list.isEmpty()) {
            mLoadingStatus.value = ListLoadingStatusControl.Status.EMPTY
        }
    }


    fun updateItem(shareItem: ShareModel) {
        val items = vailShareList
        mShareList.value = items.map {
            // Matches on shareId and swaps in the given object.
            if (shareItem.shareId == it.shareId) shareItem else it
        }
    }


    private suspend fun getRpc(shareType: ShareType): Result<ListShareLinkResponse> {
        // Only PRIVACY has a backend call. Any other type fails with IllegalAccessException, which
        // refresh shows as ERROR.
        return if (shareType === ShareType.PRIVACY) {
            CommunityRpc.shareList(getRequest(mMarker))
        } else {
            Result.failure(IllegalAccessException())
        }
    }

    /**
     * A null marker asks for the first page.
     */
    fun getRequest(nextMarker: String? = null) =
        ListSharePrivacyLinkRequest().apply {
            marker = nextMarker
            limit = LOAD_MORE_THRESHOLD
        }

    val vailShareList: List<ShareModel>
        get() = mShareList.value ?: mutableListOf()


    fun getSortType(): DocumentSortType {
        return mSortTypeLiveData.value ?: DEFAULT_ORDER
    }

    val shareType: ShareType
        get() = mShareTypeLiveData.value ?: DEFAULT_TYPE

    fun loadMore() {
        // An empty or null marker means no further page exists.
        if (mMarker.isNullOrEmpty()) {
            mLoadingStatus.value = ListLoadingStatusControl.Status.MORE_COMPLETE
            return
        }
        // Repeat calls are ignored while a load is running.
        if (mLoadMoreJob?.isActive == true) return
        mLoadMoreJob = viewModelScope.launch {
            val shareType = shareType
            getRpc(shareType)
                .onSuccess { response ->
                    if (!isActive) return@onSuccess
                    mMarker = response.nextMarker
                    val loadMorelist = build(response.items, shareType)
                    // Appends the page to whatever list is current.
                    mShareList.value = vailShareList + loadMorelist
                    mLoadingStatus.value =
                        if (mMarker?.isNotEmpty() == true) ListLoadingStatusControl.Status.MORE
                        else ListLoadingStatusControl.Status.MORE_COMPLETE
                }.onFailure {
                    // A failure is only logged. The status and marker stay unchanged, so a later
                    // loadMore retries the same marker.
                    TraceUtil.error(TAG, "loadMore", it)
                }
        }
    }
    val shareTypeLiveData: LiveData<ShareType>
        get() = mShareTypeLiveData
}
