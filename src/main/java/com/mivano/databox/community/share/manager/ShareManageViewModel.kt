/*
 * Backs a paged list of the user's share links and the multi-select actions on it. refresh and
 * loadMore page through CommunityRpc.shareList with a marker cursor, building each request from
 * the current sort order, status filter and user id, and publish ShareModel lists and loading
 * states through LiveData. A VIEW/SELECT mode drives multi-select: selection lives in each
 * ShareModel's isSelected flag, and while in SELECT the exposed loading status is locked.
 * refreshFirst must supply the user id first, because getRpc fails without one.
 */
package com.mivano.databox.community.share.manager

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.common.config.onbarding.GuideOnboardingHelper
import com.mivano.common.config.onbarding.model.OnboardingRequest
import com.mivano.common.config.onbarding.model.OnboardingResponse
import com.mivano.common.exception.PanException
import com.mivano.common.log.ExceptionUtil
import com.mivano.common.log.TraceUtil
import com.mivano.common.recycleview.utils.ListLoadingStatusControl
import com.mivano.databox.community.service.CommunityRpc
import com.mivano.databox.community.service.idl.model.ListShareLinkRequest
import com.mivano.databox.community.service.idl.model.ListShareLinkResponse
import com.mivano.databox.community.share.ShareSettings
import com.mivano.databox.documentsupport.service.BatchOperationRpc
import com.mivano.databox.filecore.ShareType
import com.mivano.databox.filecore.sort.DocumentSortType
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.receive.R
import com.mivano.databox.share.ShareStatusType
import com.mivano.databox.share.model.ShareModel
import com.mivano.databox.share.service.idl.model.ShareLinkModel

import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * 分享管理列表
 */
class ShareManageViewModel : ViewModel() {

    /**
     * Paging cursor taken from the last response's nextMarker; null or empty means there is no
     * further page, and refresh resets it to null to start from the first page.
     */
    private var mMarker: String? = null

    /**
     * Set only through refreshFirst; while it is null or empty, every list request fails with
     * IllegalAccessException.
     */
    private var mUserId: String? = null

    /**
     * The running page-append coroutine, kept so a second loadMore is ignored while one runs and
     * so refresh can cancel it.
     */
    private var mLoadMoreJob: Job? = null

    /**列表状态枚举，便于区分多选删除多状态*/
    enum class Mode {
        /**浏览*/
        VIEW,

        /**多选*/
        SELECT,
    }

    /**默认排序选项*/
    private val mDefaultOrder = ShareSettings.getShareManageLastOrder()

    /**
     * Starts in VIEW; getShareLoadStatus and the selection helpers read this mode.
     */
    private val mListMode = MutableLiveData(Mode.VIEW)

    private val mShareList = MutableLiveData<List<ShareModel>>()

    /**
     * Raw loading state; the UI sees it only through getShareLoadStatus, which hides it while
     * selecting.
     */
    private val mLoadingStatus = MutableLiveData<ListLoadingStatusControl.Status>()

    /**排序设置LiveData*/
    private val mSortTypeLiveData = MutableLiveData(mDefaultOrder)

    /**分享类型*/
    private var mShareTypeLiveData = MutableLiveData(DEFAULT_TYPE)
    private var mShareStatusTypeLiveData = MutableLiveData(DEFAULT_STATUS_TYPE)


    /**顶部横幅*/
    private var mPublicShareBannerLiveData = MutableLiveData<OnboardingResponse>()

    /**列表模式*/
    fun getListMode(): LiveData<Mode> = mListMode

    /**文件列表*/
    fun getShareList(): LiveData<List<ShareModel>> = mShareList

    /**列表加载状态，多选模式下锁定*/
    fun getShareLoadStatus(): LiveData<ListLoadingStatusControl.Status> = mListMode.switchMap {
        // In SELECT a fresh LiveData holding LOCK is returned; back in VIEW the real
        // mLoadingStatus is forwarded again, so any state set while selecting shows up on exit.
        when (it) {
            Mode.SELECT -> MutableLiveData(ListLoadingStatusControl.Status.LOCK)
            else -> mLoadingStatus
        }
    }

    /**获取已选列表，同时获取全选状态*/
    fun getSelectShareList(): Pair<Boolean?, List<ShareModel>> {
        // Outside SELECT the first value is null, which tells callers there is no selection.
        val value = mListMode.value
        when (value) {
            Mode.SELECT -> {
                val vailShareList = mShareList.value ?: emptyList()
                val selectResultList = vailShareList.filter {
                    it.isSelected
                }
                val listSize = selectResultList.size
                // All-selected is a size comparison. For example, 3 items with 3 selected gives
                // (true, 3 items), and 2 selected gives (false, 2 items). An empty list in SELECT
                // gives (true, empty), because 0 equals 0.
                return Pair(listSize == vailShareList.size, selectResultList)
            }
            else -> {}
        }
        return Pair(null, emptyList())
    }

    /**当前排序方式*/
    fun getSortTypeLiveData(): LiveData<DocumentSortType> = mSortTypeLiveData

    /**当前类型标签*/
    fun getShareTypeLiveData(): LiveData<ShareType> = mShareTypeLiveData

    /**分享状态*/
    fun getShareStatusTypeLiveData(): LiveData<ShareStatusType> = mShareStatusTypeLiveData

    /**
     * Current list, or an empty one when nothing has loaded yet, so callers can iterate and append
     * without a null check.
     */
    private val vailShareList: List<ShareModel>
        get() {
            return mShareList.value ?: arrayListOf()
        }

    fun getPublicShareBannerLiveData(): LiveData<OnboardingResponse> {
        return mPublicShareBannerLiveData
    }

    fun getDefaultOrder() = mDefaultOrder

    /**刷新
     * @param isInit 是否第一次加载 如果是需要显示第一次加载列表 如果不是 只需要显示刷新动画*/
    fun refresh(isInit: Boolean = false) {
        // INIT is used for the first load and LOADING for later refreshes.
        mLoadingStatus.value = if (isInit) ListLoadingStatusControl.Status.INIT
        else ListLoadingStatusControl.Status.LOADING
        // Cancelling the pending page append keeps a stale page from being added on top of the
        // fresh first page.
        mLoadMoreJob?.cancel()
        mLoadMoreJob = null
        viewModelScope.launch {
            // The marker must be cleared before getRpc reads it, so the request asks for the first
            // page.
            mMarker = null

            val shareType = shareType
            val shareStatusType = getShareStatusType()
            getRpc(shareStatusType)
                .onSuccess {
                    // MORE is shown when another page exists and MORE_COMPLETE when the marker
                    // comes back empty. An empty first page shows EMPTY instead.
                    mMarker = it.nextMarker
                    val data = build(it.items, shareType)
                    mShareList.value = data
                    if (data.isNotEmpty()) {
                        mLoadingStatus.value =
                            if (mMarker.isNullOrEmpty()) ListLoadingStatusControl.Status.MORE_COMPLETE
                            else ListLoadingStatusControl.Status.MORE
                    } else {
                        mLoadingStatus.value = ListLoadingStatusControl.Status.EMPTY
                    }
                }.onFailure {
                    mShareList.value = emptyList()
                    mLoadingStatus.value = ListLoadingStatusControl.Status.ERROR
                }
            // The banner fetch runs after the list result is handled, whether the list call
            // succeeded or failed.
            getPublicShareBanner()
        }
    }

    /**
     * ALL sends no filter, while VALID and INVALID set the filter string. Any other status, or a
     * missing user id, returns a failure without a network call.
     */
    private suspend fun getRpc(shareStatusType: ShareStatusType): Result<ListShareLinkResponse> {
        return if (mUserId.isNullOrEmpty()) {
            Result.failure(IllegalAccessException())
        }else if(shareStatusType == ShareStatusType.ALL){
            CommunityRpc.shareList(
                getOrderRequest(mMarker,mUserId!!)
            )
        }else if (shareStatusType == ShareStatusType.VALID) {
            CommunityRpc.shareList(
                getOrderRequest(mMarker,mUserId!!).apply {
                    filter = FILTER_VALID
                }
            )
        } else if (shareStatusType == ShareStatusType.INVALID) {
            CommunityRpc.shareList(
                getOrderRequest(mMarker,mUserId!!).apply {
                    filter = FILTER_INVALID
                }
            )
        }else{
            Result.failure(IllegalAccessException())
        }
    }

    /**获取公共分享横幅*/
    private suspend fun getPublicShareBanner() {
        // Fetched at most once per ViewModel. A null result leaves the value null, so the next
        // refresh tries again.
        if (mPublicShareBannerLiveData.value != null) return
        mPublicShareBannerLiveData.value = GuideOnboardingHelper.getOnboardingList(OnboardingRequest().apply {
            this.anchor = PUBLIC_SHARE_BANNER_ARCHOR
        }).getOrNull()?.firstOrNull()
    }

    /**加载更多*/
    fun loadMore() {
        // With no marker there is nothing left to fetch, so only the status is updated.
        if (mMarker.isNullOrEmpty()) {
            mLoadingStatus.value = ListLoadingStatusControl.Status.MORE_COMPLETE
        } else {
            // This guard keeps pages from being requested twice while one is in flight.
            if (mLoadMoreJob?.isActive == true) return
            mLoadMoreJob = viewModelScope.launch {
                val shareType = shareType
                val shareStatusType = getShareStatusType()
                getRpc(shareStatusType)
                    .onSuccess {
                        // When refresh cancels this job during the request, the result is dropped
                        // instead of being appended.
                        if (!isActive) return@onSuccess
                        mMarker = it.nextMarker
                        // The new page is appended to the current list, and the marker advances to
                        // the next page.
                        val data = vailShareList + build(it.items, shareType)
                        mShareList.value = data
                        mLoadingStatus.value =
                            if (mMarker.isNullOrEmpty()) ListLoadingStatusControl.Status.MORE_COMPLETE
                            else ListLoadingStatusControl.Status.MORE
                    }.onFailure {
                        // A failed page is only logged, and the loading status is left unchanged.
                        TraceUtil.error(TAG, "loadMore", it)
                    }
            }
        }
    }

    /**获取排序的设置*/
    private fun getOrderRequest(nextMarker: String? = null, userId: String): ListShareLinkRequest {
        // The sort type chooses orderBy and orderDirection. Pages hold up to 100 items each.
        return ListShareLinkRequest().apply {
            marker = nextMarker
            creator = userId
            limit = 100
            when (mSortTypeLiveData.value) {
                DocumentSortType.FILE_NAME_ASC -> {
                    orderBy = ListShareLinkRequest.SHARE_NAME
                    orderDirection = ListShareLinkRequest.ASC
                }
                DocumentSortType.FILE_NAME_DESC -> {
                    orderBy = ListShareLinkRequest.SHARE_NAME
                    orderDirection = ListShareLinkRequest.DESC
                }
                DocumentSortType.BROWSE_COUNT_ASC -> {
                    orderBy = ListShareLinkRequest.BROWSE_COUNT
                    orderDirection = ListShareLinkRequest.ASC
                }
                DocumentSortType.BROWSE_COUNT_DESC -> {
                    orderBy = ListShareLinkRequest.BROWSE_COUNT
                    orderDirection = ListShareLinkRequest.DESC
                }
                DocumentSortType.SAVE_COUNT_ASC -> {
                    orderBy = ListShareLinkRequest.SAVE_COUNT
                    orderDirection = ListShareLinkRequest.ASC
                }
                DocumentSortType.SAVE_COUNT_DESC -> {
                    orderBy = ListShareLinkRequest.SAVE_COUNT
                    orderDirection = ListShareLinkRequest.DESC
                }
                DocumentSortType.CREATE_AT_ASC -> {
                    orderBy = ListShareLinkRequest.CREATED_AT
                    orderDirection = ListShareLinkRequest.ASC
                }
                else -> {
                    // This fallback covers CREATE_AT_DESC, any other sort type and a null value:
                    // newest first.
                    orderBy = ListShareLinkRequest.CREATED_AT
                    orderDirection = ListShareLinkRequest.DESC
                }
            }
        }
    }

    /**初始化列表*/
    fun refreshFirst(userId: String?) {
        // The id must be stored before refresh, because getRpc reads it inside the coroutine.
        this.mUserId = userId
        refresh(true)
    }

    /**设置排序方式*/
    fun setSortType(sortType: DocumentSortType) {
        mSortTypeLiveData.value = sortType
        // The sort choice is saved to settings so the next screen starts with it, through
        // mDefaultOrder.
        ShareSettings.saveShareManageLastOrder(sortType)
        refresh()
    }

    /**设置分享状态类型*/
    fun setShareStatusType(shareStatusType: ShareStatusType) {
        // Choosing the same status again does not trigger a reload.
        if (mShareStatusTypeLiveData.value == shareStatusType) return
        mShareStatusTypeLiveData.value = shareStatusType
        refresh()
    }

    /**获取排序方式*/
    fun getSortType(): DocumentSortType {
        // Falls back to the sort order read from settings when the LiveData is unset.
        return mSortTypeLiveData.value ?: mDefaultOrder
    }

    private val shareType: ShareType
        get() {
            return mShareTypeLiveData.value ?: DEFAULT_TYPE
        }

    fun getShareStatusType(): ShareStatusType {
        return mShareStatusTypeLiveData.value ?: DEFAULT_STATUS_TYPE
    }

    /**获取进入文件夹的位置*/
    fun getEnterFolderPosition(targetFolderShareId: String?): Int {
        // Returns -1 both when no item matches and when the list is unset, since NO_POSITION is
        // -1.
        return mShareList.value?.indexOfFirst { it.shareId == targetFolderShareId }
            ?: RecyclerView.NO_POSITION
    }

    /**退出选择模式，返回是否拦截到*/
    fun exitSelectMode(): Boolean {
        // Leaving SELECT clears every isSelected flag. The return value tells the caller whether
        // the exit was consumed.
        return if (mListMode.value != Mode.VIEW) {
            mListMode.value = Mode.VIEW
            cancelSelectAll()
            true
        } else false
    }

    /**进入选择模式*/
    fun enterSelectMode() {
        mListMode.value = Mode.SELECT
    }

    /**是否选择模式*/
    fun isSelectMode(): Boolean {
        return mListMode.value == Mode.SELECT
    }

    /**切换全选状态*/
    fun changeSelectAll() {
        // The toggle is based on the current state: if all are selected, every flag is cleared;
        // otherwise every item is selected.
        if (getSelectShareList().first == true) {
            cancelSelectAll()
        } else {
            selectAll()
        }
    }

    private fun cancelSelectAll() {
        // Flags are changed on the same ShareModel objects, and then a new list is set so
        // observers are notified.
        mShareList.value = vailShareList.map {
            it.isSelected = false
            return@map it
        }
    }

    private fun selectAll() {
        mShareList.value = mShareList.value?.map {
            it.isSelected = true
            return@map it
        }
    }

    /**选中项目改变*/
    fun selectedFileObject(selectedDocumentItem: ShareModel) {
        mListMode.value = Mode.SELECT
        // Tapping an item also switches to SELECT, so the first tap starts multi-select.
        selectedDocumentItem.isSelected = !selectedDocumentItem.isSelected
        // Setting the same list again makes LiveData notify observers of the changed flag.
        mShareList.value = mShareList.value
    }

    /**处理取消分享事件*/
    fun handleCancelShare() {
        val selectShareList = getSelectShareList().second
        // Nothing is sent when no share is selected, which includes being outside SELECT.
        if (selectShareList.isEmpty()) return
        viewModelScope.launch {
            BatchOperationRpc.batchCancelShare(selectShareList).onSuccess {
                // refresh reloads in a coroutine, and exitSelectMode returns the screen to VIEW so
                // the new status is no longer locked.
                refresh()
                exitSelectMode()
            }.onFailure {
                TraceUtil.error(TAG, "handleCancelShare", it)
                if (it is PanException) {
                    ExceptionUtil.handleWithDisplayMessage(it)
                } else {
                    // PanException shows its own message; any other error shows a generic
                    // network-failure toast.
                    CustomToast.showToast(R.string.update_network_fail)
                }
            }
        }
    }

    /**删除某条分享*/
    fun removeItem(shareItem: ShareModel) {
        // Every item whose shareId matches is removed, not only the first one.
        val newList = ArrayList<ShareModel>()
        for (share in vailShareList) {
            if (shareItem.shareId != share.shareId) {
                newList.add(share)
            }
        }
        mShareList.value = newList
        // Only the empty case changes the loading status; otherwise it is left as it was.
        if (newList.isEmpty()) {
            mLoadingStatus.value = ListLoadingStatusControl.Status.EMPTY
        }
    }

    /**更新某条分享*/
    fun updateItem(shareItem: ShareModel) {
        // Items are matched by shareId and replaced by the given object. If nothing matches, the
        // content stays the same, but observers are still notified.
        mShareList.value = vailShareList.map {
            if (shareItem.shareId == it.shareId)
                shareItem else it
        }
    }


    companion object {

        const val TAG = "ShareManageViewModel"

        /**触发加载更多的阈值*/
        const val LOAD_MORE_THRESHOLD = 100

        /**有效状态*/
        const val FILTER_VALID = "valid"

        /**无效状态*/
        const val FILTER_INVALID = "invalid"

        /**顶部横幅锚点*/
        const val PUBLIC_SHARE_BANNER_ARCHOR = "my_share_top_banner"

        /**当前默认类型*/
        val DEFAULT_TYPE = ShareType.PUBLIC

        /**分享状态默认类型*/
        val DEFAULT_STATUS_TYPE = ShareStatusType.ALL

        /**构建ShareModel*/
        fun build(items : List<ShareLinkModel>?,shareType : ShareType): List<ShareModel> {
            // Null or empty input gives an empty list; each item is tagged with the given share
            // type.
            return if (items.isNullOrEmpty()) {
                emptyList()
            } else {
                items.map { ShareModel(it, shareType) }
            }
        }
    }
}
