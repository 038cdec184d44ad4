/*
 * Loads a user's subscription activity messages page by page and runs the per-item actions,
 * publishing results through LiveData. refreshFirst stores the user id and starts a fresh load.
 * Both refresh and loadMore go through getRpc, which builds its request from the shared mMarker
 * and mUserId, so each page depends on the marker the previous response stored. A refresh clears
 * the marker, puts pinned items ahead of regular ones and replaces the list, while loadMore
 * appends pages until no marker comes back. Delete, pin, share and like requests each run in
 * viewModelScope and report through the list, a toast or their own LiveData.
 */
package com.mivano.databox.community.subscription

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.mivano.common.exception.PanException
import com.mivano.common.log.TraceUtil
import com.mivano.common.recycleview.utils.ListLoadingStatusControl
import com.mivano.common.util.dispatchHttpException
import com.mivano.databox.community.service.CommunityRpc
import com.mivano.databox.community.service.idl.model.ListShareSubscriptionActivityRequest
import com.mivano.databox.community.service.idl.model.ListShareSubscriptionActivityResponse
import com.mivano.databox.community.service.idl.model.ShareActivityDeleteRequest
import com.mivano.databox.community.service.idl.model.ShareActivityPinRequest
import com.mivano.databox.community.service.idl.model.ShareGetMessageRequest
import com.mivano.databox.community.service.idl.model.ShareLikeMessageRequest
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.receive.R
import com.mivano.databox.receive.subscription.ShareSubscriptionActivityItemObject
import com.mivano.databox.receive.subscription.ShareSubscriptionItemObject
import com.mivano.databox.receive.subscription.objects.ShareLikeMessageObject
import com.mivano.databox.receive.subscription.utils.ShareSubscriptionObjectHelper
import com.mivano.databox.share.service.idl.model.ShareLinkModel

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ShareSubscriptionMessageListViewModel : ViewModel() {

    /**
     * Set only by refreshFirst; while null or empty, getRpc fails without a network call, so
     * refresh ends in ERROR.
     */
    private var mUserId: String? = null

    /**
     * Paging cursor taken from the last response's nextMarker; null or empty means there is no
     * further page.
     */
    private var mMarker: String? = null

    /**
     * 加载的状态机
     */
    private val mLoadingStatus = MutableLiveData<ListLoadingStatusControl.Status>()

    val shareLoadStatus: LiveData<ListLoadingStatusControl.Status>
        get() = mLoadingStatus

    /**
     * 列表数据源
     */
    private val mListData = MutableLiveData<List<ShareSubscriptionItemObject>>()

    val listData: LiveData<List<ShareSubscriptionItemObject>>
        get() = mListData


    /**
     * Receives the share link fetched by onShareItem; it is written only on success.
     */
    private val mShareLiveData = MutableLiveData<ShareLinkModel>()

    val shareLiveData: LiveData<ShareLinkModel>
        get() = mShareLiveData

    /**
     * Pairs the adapter position with the server's like result so the view can update that single
     * row.
     */
    private val mLikeMessageLiveData = MutableLiveData<Pair<Int, ShareLikeMessageObject>>()

    val likeMessageLiveData: LiveData<Pair<Int, ShareLikeMessageObject>>
        get() = mLikeMessageLiveData

    /**
     * isInit picks INIT for the first load and LOADING otherwise; the coroutine then settles the
     * status on MORE, MORE_COMPLETE, EMPTY or ERROR.
     */
    fun refresh(isInit: Boolean = false) {
        mLoadingStatus.value = if (isInit) {
            ListLoadingStatusControl.Status.INIT
        } else {
            ListLoadingStatusControl.Status.LOADING
        }
        viewModelScope.launch {
            // Cleared inside the coroutine before getRpc, so the request asks for the first page.
            mMarker = null
            getRpc().onSuccess { response ->
                mMarker = response.nextMarker
                val originData = response.items ?: emptyList()
                val pinData = response.pinItems ?: emptyList()
                val originModels = ShareSubscriptionObjectHelper.parseModels(originData)
                // Pinned items, parsed with the true flag, come before regular items, and handler
                // gets the combined list along with the bottom tip code and text.
                val data = ShareSubscriptionObjectHelper.handler(
                    (ShareSubscriptionObjectHelper.parseModels(pinData, true) +
                            originModels),
                    response.bottomTipCode,
                    response.bottomTipText
                )

                mListData.value = data
                // Example: a non-empty result with nextMarker null gives MORE_COMPLETE; the same
                // result with a marker gives MORE, so paging can continue.
                if (data.isNotEmpty()) {
                    mLoadingStatus.value = if (mMarker.isNullOrEmpty()) {
                        ListLoadingStatusControl.Status.MORE_COMPLETE
                    } else {
                        ListLoadingStatusControl.Status.MORE
                    }
                } else {
                    mLoadingStatus.value = ListLoadingStatusControl.Status.EMPTY
                }
            }.onFailure {
                // Any failure, including a missing user id, empties the list.
                mListData.value = emptyList()
                mLoadingStatus.value = ListLoadingStatusControl.Status.ERROR
            }
        }
    }

    /**
     * Reads mUserId and mMarker when it runs, so the marker stored by the latest response decides
     * which page is fetched.
     */
    private suspend fun getRpc(): Result<ListShareSubscriptionActivityResponse> {
        val userId = mUserId
        if (userId.isNullOrEmpty()) {
            // A missing user id is reported as an IllegalAccessException; callers see it only as a
            // failed Result.
            return Result.failure(IllegalAccessException())
        }
        return CommunityRpc.shareUserSubscriptionActivityList(
            getRequest(mMarker, mUserId!!)
        )
    }

    /**
     * Every request asks for 12 items; a null marker means the first page.
     */
    fun getRequest(nextMarker: String? = null, currentUserId: String): ListShareSubscriptionActivityRequest {
        return ListShareSubscriptionActivityRequest().apply {
            this.marker = nextMarker
            this.limit = 12
            this.userId = currentUserId
        }
    }

    fun refreshFirst(userId: String?) {
        mUserId = userId
        refresh(true)
    }

    private var loadMoreJob: Job? = null

    /**
     * Appends the page after the stored marker; it sends no request when paging is finished or a
     * page load is still running.
     */
    fun loadMore() {
        val marker = mMarker
        // Without a marker the list is complete, so the status is set and no request is made.
        if (marker.isNullOrEmpty()) {
            mLoadingStatus.value = ListLoadingStatusControl.Status.MORE_COMPLETE
            return
        }
        // Stops overlapping page requests, which would append the same page twice.
        if (loadMoreJob?.isActive == true) {
            return
        }
        loadMoreJob = viewModelScope.launch {
            getRpc().onSuccess { response ->
                mMarker = response.nextMarker
                val originData = response.items ?: emptyList()
                val data = ShareSubscriptionObjectHelper.parseModels(originData)
                if (data.isNotEmpty()) {
                    // Uses the list already shown, or an empty list if nothing has loaded yet.
                    val currentList: List<ShareSubscriptionItemObject> = vailListData
                    currentList.let {
                        // 头部处理横幅
                        mListData.value = it + ShareSubscriptionObjectHelper.handler(
                            data,
                            response.bottomTipCode, response.bottomTipText
                        )
                        mLoadingStatus.value = if (mMarker.isNullOrEmpty()) {
                            ListLoadingStatusControl.Status.MORE_COMPLETE
                        } else {
                            ListLoadingStatusControl.Status.MORE
                        }
                    }
                } else {
                    // 本页没有数据，但是还有marker，重新进行加载
                    loadMoreJob = null
                    // Clearing the job first lets the nested call pass the isActive check. The
                    // chain ends when a page has items, or when the marker runs out and the status
                    // becomes MORE_COMPLETE.
                    loadMore()
                }
            }.onFailure {
                // A failure is only logged; the status and marker stay unchanged, so a later
                // loadMore asks for the same page again.
                TraceUtil.error(TAG, "loadMore", it)
            }
        }
    }

    /**
     * Snapshot of the current list, falling back to an empty list when the LiveData has no value
     * yet.
     */
    val vailListData: List<ShareSubscriptionItemObject>
        get() = mListData.value ?: mutableListOf()

    /**
     * Captures sequenceId before launching. On success it rebuilds the list without activity items
     * that share that id, and keeps items of any other type.
     */
    fun onDeleteItem(item: ShareSubscriptionActivityItemObject) {
        val sequenceId = item.sequenceId
        viewModelScope.launch {
            CommunityRpc.subscriptionActivityDelete(
                ShareActivityDeleteRequest().apply {
                    this.sequenceId = sequenceId
                }
            ).onSuccess {
                CustomToast.showToast(R.string.share_user_home_activity_action_success)
                val oldList = mutableListOf<ShareSubscriptionItemObject>()
                vailListData.forEach {
                    if (it is ShareSubscriptionActivityItemObject && it.sequenceId == sequenceId) {
                        // 删除的条目不再加入列表
                    } else {
                        oldList.add(it)
                    }
                }
                mListData.value = oldList
                // Only an emptied list changes the status; otherwise the previous status is kept.
                if (oldList.isEmpty()) {
                    mLoadingStatus.value = ListLoadingStatusControl.Status.EMPTY
                }
            }.onFailure {
                CustomToast.showToast(R.string.update_network_fail)
                TraceUtil.error(TAG, "subscriptionActivityDelete", it)
            }
        }
    }

    /**
     * On success it runs a full refresh instead of reordering locally, so the pinned order comes
     * from the server.
     */
    fun onTopAction(item: ShareSubscriptionActivityItemObject, topAction: ShareSubscriptionActivityItemObject.TopAction) {
        viewModelScope.launch {
            CommunityRpc.subscriptionActivityPinMessage(
                ShareActivityPinRequest().apply {
                    this.sequenceId = item.sequenceId
                    this.action = topAction.action
                }
            ).onSuccess {
                CustomToast.showToast(R.string.share_user_home_activity_action_success)
                refresh()
            }.onFailure {
                // The server code PinMessageQuotaExhausted selects the over-limit message; every
                // other failure shows the network failure text.
                val code = (it as? PanException)?.code
                CustomToast.showToast(
                    if (code == "PinMessageQuotaExhausted") {
                        R.string.share_user_home_activity_action_faild_over_limit
                    } else {
                        R.string.update_network_fail
                    }
                )
                TraceUtil.error(TAG, "subscriptionActivityDelete", it)
            }
        }
    }

    /**
     * Items without a shareModel are ignored, and a failed request shows nothing.
     */
    fun onShareItem(item: ShareSubscriptionActivityItemObject) {
        val shareModel = item.shareModel ?: return
        viewModelScope.launch {
            CommunityRpc.getShareMessage(
                ShareGetMessageRequest().apply {
                    this.shareId = shareModel.shareId
                }
            ).onSuccess {
                mShareLiveData.value = it
            }
        }
    }

    private var operateJob: Job? = null

    /**
     * Returns early for items already liked and while a like request is still active, so at most
     * one like request runs at a time.
     */
    fun likeMessage(
        layoutPosition: Int,
        item: ShareSubscriptionActivityItemObject
    ) {
        if (item.isLiked) {
            return
        }
        operateJob?.let {
            if(it.isActive) {
                return
            }
        }
        operateJob = viewModelScope.launch {
            // A missing creator id or a non-numeric sequence id ends the coroutine before any
            // request.
            val userId = item.creator.userId ?: return@launch
            val sequenceId = item.sequenceId.toLongOrNull() ?: return@launch
            CommunityRpc.likeMessage(ShareLikeMessageRequest().apply {
                this.userId = userId
                this.sequenceId = sequenceId
            })
                .onSuccess {
                    // If isLiked, likeCount or displayLikeCount is null, the coroutine returns and
                    // nothing is posted.
                    mLikeMessageLiveData.postValue(
                        layoutPosition to ShareLikeMessageObject(
                            sequenceId,
                            it.isLiked ?: return@launch,
                            it.likeCount ?: return@launch,
                            it.displayLikeCount ?: return@launch
                        )
                    )
                }
                .onFailure {
                    // dispatchHttpException handles the error first; only when it returns false is
                    // the exception message shown as a toast.
                    if (!dispatchHttpException(it)) {
                        CustomToast.showToast(it.message)
                    }
                }
        }
    }

    companion object {
        const val LOAD_MORE_THRESHOLD = 12

        /**
         * Log tag passed to TraceUtil.error.
         */
        const val TAG = "ShareSubscriptionMessageListViewModel"
    }
}
