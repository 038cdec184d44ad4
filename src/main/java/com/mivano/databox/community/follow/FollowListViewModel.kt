/*
 * Keeps two paged lists of FollowItem, the users being followed and the recommended users, and
 * exposes each as LiveData of a Result so observers see either the list or the load failure. Pages
 * are fetched from CommunityRpc with a marker cursor. Follow and unfollow calls go through
 * SubscriptionRpc and then broadcast a FollowedUpdateEvent on RxBus, which this same ViewModel
 * receives and applies to both lists through updateFollowState. Markers, loading flags, the
 * isOperating guard and the snapshots kept after failures are shared between the load and follow
 * paths, and the RxBus subscriptions are disposed in onCleared.
 */
package com.mivano.databox.community.follow

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.mivano.common.log.TraceUtil
import com.mivano.common.util.network.NetworkUtil
import com.mivano.databox.community.service.CommunityRpc
import com.mivano.databox.community.service.idl.model.FollowRecommendRequest
import com.mivano.databox.community.service.idl.model.ListFollowingRequest
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.receive.R
import com.mivano.databox.receive.subscription.event.FollowUserReadEvent
import com.mivano.databox.receive.subscription.event.FollowedUpdateEvent
import com.mivano.databox.receive.subscription.service.SubscriptionRpc
import com.mivano.databox.receive.subscription.service.idl.FollowItem
import com.mivano.databox.receive.subscription.service.idl.MultipleUserRequest
import com.mivano.databox.receive.subscription.service.idl.OneUserRequest

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import kotlinx.coroutines.launch

class FollowListViewModel : ViewModel() {
    private val _subscribedList = MutableLiveData<Result<List<FollowItem>>>()
    val subscribedList: LiveData<Result<List<FollowItem>>>
        get() = _subscribedList

    /**
     * 更新关注状态
     */
    fun updateFollowState(items: Collection<FollowItem>) {
        // The followed list is copied, so edits do not touch the list observers already hold. The
        // recommended list is not copied: its items are changed in place and the same list is
        // posted again.
        val mutableSubscribedList = _subscribedList.value?.getOrNull()?.toMutableList()
        val mutableRecommendedList = _recommendedList.value?.getOrNull()
        var hasUnsubscribe = false
        var hasRecommendUpdated = false
        items.forEach { item ->
            // update subscribed list
            mutableSubscribedList?.let { list ->
                val existIndex = list.indexOfFirst { item.userId == it.userId }
                // A followed user who is missing goes to the front. For example, [A, B] plus a
                // following C gives [C, A, B]. Despite its name, hasUnsubscribe is set on any
                // change to this list.
                if (item.isFollowing) {
                    if (existIndex == -1) {
                        list.add(0, item)
                        hasUnsubscribe = true
                    }
                } else {
                    if (existIndex != -1) {
                        list.removeAt(existIndex)
                        hasUnsubscribe = true
                    }
                }
            }
            // update recommend list
            mutableRecommendedList?.let { list ->
                val localItem = _recommendedList.value?.getOrNull()?.firstOrNull { it.userId == item.userId }
                if (localItem != null) {
                    localItem.isFollowing = item.isFollowing
                    hasRecommendUpdated = true
                }
            }
        }
        // A value is posted only when something changed, so unrelated events do not make observers
        // redraw.
        if (mutableSubscribedList != null && hasUnsubscribe) {
            _subscribedList.postValue(Result.success(mutableSubscribedList))
        }
        if (mutableRecommendedList != null && hasRecommendUpdated) {
            _recommendedList.postValue(Result.success(mutableRecommendedList))
        }
    }


    private val _recommendedList = MutableLiveData<Result<List<FollowItem>>>()
    val recommendedList: LiveData<Result<List<FollowItem>>> get() = _recommendedList

    /**
     * Each marker holds the nextMarker of the last successful page. Null or empty means the next
     * query starts from the first page, or that no further page exists.
     */
    private var subscribedMarker: String? = null
    private var recommendedMarker: String? = null
    /**
     * These flags only guard the loadMore calls. The query and init methods start a request even
     * while one is running.
     */
    private var isLoadingSubscribedList = false
    private var isLoadingRecommendedList = false
    /**
     * Allows one follow or unfollow request at a time. A call made while one is running is dropped
     * without notice.
     */
    private var isOperating = false
    /**
     * These hold the last good list after a failure, because LiveData then holds a failure whose
     * getOrNull is null. The next page is appended to this snapshot.
     */
    private var subscribedBeforeFailure: List<FollowItem>? = null
    private var recommendedBeforeFailure: List<FollowItem>? = null

    private var subscription = CompositeDisposable()

    companion object {
        const val RECOMMENDED_RANDOM_COUNT = 4

        const val PAGE_SIZE = 20
        const val RECOMMENDED_MAX_COUNT = 20

        // Shows a toast and returns true only when the network is unavailable. Any other error
        // returns false with no message.
        @JvmStatic
        fun dispatchFollowThrowable(throwable: Throwable): Boolean {

            if (!NetworkUtil.isNetworkAvailable()) {
                CustomToast.showToast(R.string.follow_no_network)
                return true
            }
            return false
        }
    }

    init {
        initSubscription()
    }

    private fun initSubscription() {
        subscription.addAll(
            RxBusUtil.listen(FollowUserReadEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ event ->
                    _subscribedList.value?.getOrNull()?.let { oldData ->
                        oldData.forEach { item ->
                            if (event.userId == item.userId) {
                                // The item is changed in place and the same list is set again so
                                // observers refresh. Setting the value directly works because this
                                // runs on the main thread.
                                item.hasUnreadMessage = false
                                _subscribedList.value = Result.success(oldData)
                            }
                        }
                    }
                }, {
                    TraceUtil.trace("FollowListViewModel", it.message)
                }),
            RxBusUtil.listen(FollowedUpdateEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { event -> updateFollowState(event.items) }
        )
    }

    /**
     * Clearing the marker makes the query load the first page and replace the list instead of
     * appending to it.
     */
    fun initSubscribedList() {
        subscribedMarker = null
        querySubscribedList()
    }

    fun loadMoreSubscribedList() {
        if (isLoadingSubscribedList) {
            return
        }
        // An empty marker means the last page has been reached, so there is nothing more to load.
        if (subscribedMarker.isNullOrEmpty()) {
            return
        }
        querySubscribedList()
    }

    fun querySubscribedList() {
        isLoadingSubscribedList = true
        viewModelScope.launch {
            // The old list is captured before the request so a next page can be appended to it. If
            // the last load failed, the snapshot is used instead.
            val oldList = _subscribedList.value?.getOrNull() ?: subscribedBeforeFailure
            val param = ListFollowingRequest(
                marker = subscribedMarker,
                limit = PAGE_SIZE,
                userId = AccountModuleApi.getInstance().getUserId()
            )
            val response = CommunityRpc.listFollowing(param)
            val result = response.mapCatching {
                // The marker only advances when the response succeeds and is mapped. On failure it
                // stays put, so a retry asks for the same page.
                subscribedMarker = it.nextMarker
                val records = it.items?.mapNotNull { item -> FollowItem.fromModel(item) } ?: emptyList()
                // This checks param.marker, the marker at request time, because subscribedMarker
                // was just overwritten with the next one.
                return@mapCatching if (param.marker.isNullOrEmpty()) {
                    records
                } else {
                    oldList.orEmpty() + records
                }
            }
            isLoadingSubscribedList = false
            // When page 1 loads and then page 2 fails, LiveData holds the failure and the snapshot
            // holds page 1. A retry of page 2 appends to that snapshot. A success clears the
            // snapshot.
            subscribedBeforeFailure = if (result.isFailure) {
                _subscribedList.value?.getOrNull() ?: subscribedBeforeFailure
            } else null
            _subscribedList.postValue(result)
        }
    }

    fun initRecommendedList(limit: Int = PAGE_SIZE) {
        recommendedMarker = null
        queryRecommendedList(false, limit)
    }

    fun loadMoreRecommendedList() {
        if (isLoadingRecommendedList) {
            return
        }
        if (recommendedMarker.isNullOrEmpty()) {
            return
        }
        // Loading more always uses PAGE_SIZE and appends, whatever limit the first load used.
        queryRecommendedList()
    }

    fun queryRecommendedList(isRefresh: Boolean = false, limit: Int = PAGE_SIZE) {
        isLoadingRecommendedList = true
        viewModelScope.launch {
            val param = FollowRecommendRequest(
                marker = recommendedMarker,
                limit = limit
            )
            val oldList = _recommendedList.value?.getOrNull() ?: recommendedBeforeFailure
            val response = CommunityRpc.followRecommend(param)

            val result = response.mapCatching {
                recommendedMarker = it.nextMarker
                val records = it.items?.mapNotNull { item ->
                    FollowItem.fromModel(item)
                } ?: emptyList()
                // A refresh replaces the list with the returned page, even when the request used a
                // non-empty marker.
                if (isRefresh) {
                    return@mapCatching records
                }
                when {
                    param.marker.isNullOrEmpty() -> records
                    else -> oldList.orEmpty() + records
                }
            }
            isLoadingRecommendedList = false
            recommendedBeforeFailure = if (result.isFailure) {
                _recommendedList.value?.getOrNull() ?: recommendedBeforeFailure
            } else null
            _recommendedList.postValue(result)
        }
    }

    /**
     * This reuses the current recommendedMarker and replaces the list with that page instead of
     * appending it.
     */
    fun getRandomRecommendedList(limit: Int) {
        queryRecommendedList(isRefresh = true, limit)
    }

    fun followUser(item: FollowItem) {
        followUsers(kotlin.collections.listOf(item))
    }

    /**
     * Users already followed are left out, so only ids still to be followed are sent.
     */
    fun followUsers(items: Collection<FollowItem>) {
        followUserByIds(items.mapNotNull {
            return@mapNotNull if (it.isFollowing) {
                null
            } else it.userId
        })
    }

    fun followUserByIds(ids: List<String>) {
        if (isOperating) {
            return
        }
        isOperating = true
        viewModelScope.launch {
            // One id uses OneUserRequest and several use MultipleUserRequest. An empty list sends
            // nothing and releases the isOperating guard.
            val param = when {
                ids.size == 1 -> OneUserRequest(userId = ids.first())
                ids.size > 1 -> MultipleUserRequest(userIdList = ids)
                else -> null
            }
            if (param == null) {
                isOperating = false
                return@launch
            }

            val followUserResult = SubscriptionRpc.followUser(param)
            if (followUserResult.isSuccess) {
                // After a successful follow, each user's info is fetched one by one. Users whose
                // lookup or conversion fails are dropped. The list is reversed because
                // updateFollowState inserts each item at index 0: ids [X, Y] become [Y, X], and
                // the inserts give [X, Y, ...], keeping the request order.
                val items: List<FollowItem> = ids.mapNotNull { userId ->
                    val shareUserInfoResult = CommunityRpc.getShareUserInfo(OneUserRequest(userId))
                    val shareUserInfo = shareUserInfoResult.getOrNull()
                    shareUserInfo?.let {
                        val followItem = FollowItem.fromModel(it)
                        if (followItem != null) {
                            return@mapNotNull followItem
                        }
                        return@mapNotNull null
                    }
                    return@mapNotNull null
                }.reversed()
                if (items.isNotEmpty()) {
                    RxBusUtil.send(FollowedUpdateEvent(items))
                }
            }
            // Errors from the user-info lookups are ignored here. Only a failure of the follow
            // call itself reaches dispatchFollowThrowable.
            followUserResult.exceptionOrNull()?.also {
                dispatchFollowThrowable(it)
            }
            isOperating = false
        }
    }

    fun toggleFollowUser(item: FollowItem) {
        if (item.isFollowing) {
            unfollowUser(item)
        } else {
            followUser(item)
        }
    }

    fun unfollowUser(item: FollowItem) {
        if (isOperating) {
            return
        }
        isOperating = true
        viewModelScope.launch {
            // On success the caller's item is changed in place before the broadcast, so
            // updateFollowState removes it from the followed list.
            val followUserResult = SubscriptionRpc.unfollowUser(OneUserRequest(userId = item.userId))
            if (followUserResult.isSuccess) {
                item.isFollowing = false
                RxBusUtil.send(FollowedUpdateEvent(listOf(item)))
            }
            followUserResult.exceptionOrNull()?.also {
                dispatchFollowThrowable(it)
            }
            isOperating = false
        }
    }

    fun unfollowUser(itemId: String) {
        if (isOperating) {
            return
        }
        isOperating = true
        viewModelScope.launch {

            val param = OneUserRequest(userId = itemId)

            // Unfollowing, fetching the user's info and converting it are chained, so a failure at
            // any step fails the result and is passed to dispatchFollowThrowable. If fromModel
            // returns null, the result succeeds with null and no event is sent.
            val followUserResult = SubscriptionRpc.unfollowUser(param).mapCatching {
                CommunityRpc.getShareUserInfo(param).getOrThrow()
            }.mapCatching {
                FollowItem.fromModel(it)
            }
            if (followUserResult.isSuccess) {
                followUserResult.getOrNull()?.also {
                    RxBusUtil.send(FollowedUpdateEvent(listOf(it)))
                }
            }
            followUserResult.exceptionOrNull()?.also {
                dispatchFollowThrowable(it)
            }
            isOperating = false
        }
    }


    /**
     * Disposing stops both RxBus listeners so they no longer reach this ViewModel. Coroutines in
     * viewModelScope are cancelled by the lifecycle library.
     */
    override fun onCleared() {
        subscription.dispose()
        super.onCleared()
    }

}
