/*
 * Keeps a paged list of single conversations for a screen and exposes the items and a loading
 * status as LiveData. refresh fetches the whole list from MessageManager, wraps it in a
 * SectionList and publishes the first page. loadMore then appends later pages from that same
 * in-memory list without fetching again. A message-added bus event, debounced, calls onInit, which
 * reloads the list. Hiding a conversation also reloads it, and onCleared disposes the bus
 * subscription.
 */
package com.mivano.databox.community.conversation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.alibaba.dingpaas.aim.AIMPubConversation
import com.mivano.common.log.ExceptionUtil
import com.mivano.common.recycleview.utils.ListLoadingStatusControl
import com.mivano.databox.community.conversation.adapter.objects.ConversationObject
import com.mivano.databox.community.message.MessageManager
import com.mivano.databox.community.message.event.MessageAddedEvent
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.receive.R

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import kotlinx.coroutines.launch

import java.util.concurrent.TimeUnit

class ConversationListViewModel : ViewModel() {
    private val subscriptions = CompositeDisposable()
    /**
     * False until the first onInit call, so only that first reload reports INIT instead of
     * LOADING.
     */
    private var isInit = false
    /**
     * Replaced on every successful refresh, which resets paging to index 0; loadMore reads
     * whichever instance is current.
     */
    private var sectionData: SectionList = SectionList()
    private val listData = MutableLiveData<List<ConversationObject>>()
    private val loadingStatus: MutableLiveData<ListLoadingStatusControl.Status> = MutableLiveData()

    /**
     * With the debounce, a burst of messages arriving less than two seconds apart causes one
     * reload. It is observed on the main thread because the handler sets LiveData values directly.
     */
    init {
        //listen messageAdded Event
        this.subscriptions.addAll(
            RxBusUtil.listen(MessageAddedEvent::class.java).debounce(
                MESSAGE_NOTIFY_GAP_TIME_SECONDS,
                TimeUnit.SECONDS
            ).observeOn(AndroidSchedulers.mainThread()).subscribe({
                onAddedMessage(it)
            }, {
                ExceptionUtil.report(it)
            })
        )
    }

    fun getLoadStatus(): LiveData<ListLoadingStatusControl.Status> {
        return this.loadingStatus
    }

    fun getListData(): LiveData<List<ConversationObject>> {
        return this.listData
    }

    fun getVailList(): List<ConversationObject> {
        // Falls back to an empty list before any value has been published.
        return listData.value ?: mutableListOf()
    }

    fun onAddedMessage(event: MessageAddedEvent) {
        onInit()
    }

    fun onInit() {
        refresh(!isInit)
        isInit = true
    }

    fun loadMore() {
        val vailList = getVailList()
        // Paging does nothing until a non-empty first page is shown.
        if (vailList.isEmpty()) {
            return
        }

        viewModelScope.launch {
            // Advances only when another page exists; otherwise the list and the status stay
            // unchanged.
            if (sectionData.increaseIndex()) {
                // Checked after advancing, so it tells whether a further page follows. With 45
                // items, index 1 gives 40 < 45 and MORE, and index 2 gives 60 < 45 and
                // MORE_COMPLETE.
                val isMore = sectionData.hasMore()
                listData.value =
                    vailList + ConversationHelper.handler(sectionData.getNextList())
                loadingStatus.value = if (isMore) {
                    ListLoadingStatusControl.Status.MORE
                } else {
                    ListLoadingStatusControl.Status.MORE_COMPLETE
                }
            }
        }
    }

    fun refresh(isInit: Boolean = false) {
        viewModelScope.launch {
            loadingStatus.value = if (isInit) {
                ListLoadingStatusControl.Status.INIT
            } else {
                ListLoadingStatusControl.Status.LOADING
            }
            try {
                val list = MessageManager.loadStandSingleConversation()
                sectionData = SectionList(list)
                val isMore = sectionData.hasMore()
                val conversationObjectList = ConversationHelper.handler(sectionData.getNextList())
                listData.value = conversationObjectList
                if (conversationObjectList.isNotEmpty()) {
                    loadingStatus.value = if (isMore) {
                        ListLoadingStatusControl.Status.MORE
                    } else {
                        ListLoadingStatusControl.Status.MORE_COMPLETE
                    }
                } else {
                    // An empty first page means there are no conversations at all.
                    loadingStatus.value = ListLoadingStatusControl.Status.EMPTY
                }
            } catch (e: Exception) {
                ExceptionUtil.report(e)
                // On failure any shown items are cleared.
                listData.value = listOf()
                loadingStatus.value = ListLoadingStatusControl.Status.ERROR
            }

        }
    }

    override fun onCleared() {
        this.subscriptions.dispose()
        super.onCleared()
    }

    /**
     * 隐藏会话
     */
    fun hideConversation(conversationId: String) {
        viewModelScope.launch {
            try {
                // If hiding throws, only a toast appears and nothing reloads. Errors from the
                // reload are handled inside refresh's own coroutine.
                MessageManager.hideConversation(conversationId)
                //重新加载会话列表
                refresh(false)
            } catch (e: Exception) {
                CustomToast.showToast(R.string.operation_failed)
            }
        }
    }

    companion object {
        // 消息变更事件通知间隔（秒）
        const val MESSAGE_NOTIFY_GAP_TIME_SECONDS = 2L
    }

    data class SectionList constructor(
        private val conversationList: List<AIMPubConversation> = listOf(),
        private var index: Int = 0
    ) {

        fun hasMore(): Boolean {
            // True when items exist beyond the end of the current page.
            return ((index + 1) * DEFAULT_PAGE_SIZE) < conversationList.size
        }

        fun increaseIndex(): Boolean {
            if (hasMore()) {
                index++
                return true
            }
            return false
        }

        fun getNextList(): List<AIMPubConversation> {
            // Returns the page at the current index, not the following one. The end is clamped to
            // the list size, so an empty list yields an empty slice.
            val start = index * DEFAULT_PAGE_SIZE
            return conversationList.slice(start until kotlin.math.min(
                conversationList.size, start + DEFAULT_PAGE_SIZE))
        }

        companion object {
            const val DEFAULT_PAGE_SIZE = 20
        }
    }
}
