/*
 * Backs a message list screen by holding the loaded message items in LiveData, exposing them
 * regrouped into titled sections, and publishing a loading status alongside. Event-bus
 * subscriptions started at construction reload the list when received (not sent) messages arrive,
 * and strip removed or recalled messages from it in place. refresh replaces the whole list and
 * cancels any pending loadMore, while loadMore appends the next page, using the last item's
 * createdAt as the cursor. onInit enters the conversation and starts the first load, and onCleared
 * exits the conversation and disposes the subscriptions.
 */
package com.mivano.databox.community.message

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivano.common.config.onbarding.GuideSetting
import com.mivano.common.log.ExceptionUtil
import com.mivano.common.recycleview.utils.ListLoadingStatusControl
import com.mivano.common.util.NotificationHelper
import com.mivano.databox.community.message.adapter.objects.MessageContextItemObject
import com.mivano.databox.community.message.adapter.objects.MessageItemObject
import com.mivano.databox.community.message.adapter.objects.MessageTitleItemObject
import com.mivano.databox.community.message.event.MessageAddedEvent
import com.mivano.databox.community.message.event.MessageRecallEvent
import com.mivano.databox.community.message.event.MessageRemoveEvent
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.receive.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

class MessageListViewModel : ViewModel() {

    companion object {
        /**
         * Serves as both the debounce window for added-message events and the buffer window for
         * recall events.
         */
        const val MESSAGE_NOTIFY_GAP_TIME_SECONDS = 2L
        const val TAG = "MessageListViewModel"
    }

    private val subscriptions = CompositeDisposable()

    private val mutableListData = MutableLiveData<List<MessageContextItemObject>>()

    private val loadingStatus = MutableLiveData<ListLoadingStatusControl.Status>()

    private val mutableNoticeGuideStatus = MutableLiveData<Boolean>()

    private var loadMoreJob: Job? = null

    init {
        // Every subscription is collected here so that onCleared can dispose them all at once.
        subscriptions.addAll(
            RxBusUtil.listen(MessageAddedEvent::class.java)
                .filter { event -> event.addDataList.orEmpty().any { !it.isSend } }
                .debounce(MESSAGE_NOTIFY_GAP_TIME_SECONDS, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ event ->
                    onAddedMessage(event)
                }, {
                    ExceptionUtil.report(it)
                }),

            RxBusUtil.listen(MessageRemoveEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    onRemoveMessage(it.cidMidList)
                }, {
                    ExceptionUtil.report(it)
                }),
            RxBusUtil.listen(MessageRecallEvent::class.java)
                .buffer(MESSAGE_NOTIFY_GAP_TIME_SECONDS, TimeUnit.SECONDS)
                .filter { it.isNotEmpty() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ events ->
                    onRemoveMessage(events.flatMap { it.cidMidList })
                }, {
                    ExceptionUtil.report(it)
                })
        )
    }

    private fun getVailList(): List<MessageContextItemObject> {
        // Returns an empty list until the first load has set a value.
        return mutableListData.value ?: ArrayList()
    }

    fun onInit(activity: Activity) {
        viewModelScope.launch {
            try {
                val cid = MessageManager.getMessageBoxConversationId()
                MessageManager.onEntryConversation(cid)
            } catch (e: Exception) {
                ExceptionUtil.report(e)
            }
        }
        // The guide is shown only when notifications are disabled and GuideSetting still asks for
        // it. This runs synchronously, while the conversation entry runs in its coroutine.
        mutableNoticeGuideStatus.value = !NotificationHelper.notificationsEnabled(activity)
                && GuideSetting.isShowGuideMessageNotice()

        refresh(true)
    }

    private fun onAddedMessage(event: MessageAddedEvent?) {
        val allDataList = event?.addDataList
        if (!allDataList.isNullOrEmpty()) {
            // The event is nullable, so the isSend check is repeated here even though the bus
            // filter already applied it.
            val haveNewData = allDataList.filter { addedData ->
                !addedData.isSend
            }
            if (haveNewData.isNotEmpty()) {
                refresh()
            }
        }
    }

    private fun onRemoveMessage(cidMidList: List<Pair<String, String>>) {
        viewModelScope.launch {
            val initCid = MessageManager.getMessageBoxConversationId()
            // Each pair is (conversation id, message id), and only pairs from the message-box
            // conversation count. For example, given [("x","1"), (boxCid,"2")], only message "2"
            // is removed.
            val deleteNoticeMessageIds =
                cidMidList.filter { it.first == initCid }.map { it.second }.toSet()
            if (deleteNoticeMessageIds.isEmpty()) {
                return@launch
            }
            val filterList = getVailList().filter { !deleteNoticeMessageIds.contains(it.messageId) }
            // Status is changed only when the list becomes empty; otherwise the current paging
            // status is kept.
            if (filterList.isEmpty()) {
                loadingStatus.value = ListLoadingStatusControl.Status.EMPTY
            }
            mutableListData.value = filterList
        }
    }

    fun getNoticeGuideStatus(): LiveData<Boolean> {
        return mutableNoticeGuideStatus
    }

    // Groups messages into sections (unread, last day, week, month, earlier), each led by a title item
    val listData: LiveData<List<MessageItemObject>>
        get() = mutableListData.map { messageList ->
            val now = System.currentTimeMillis()
            val targetList = ArrayList<MessageItemObject>()

            // mutableMapOf keeps insertion order, so sections appear in the order their first item
            // occurs in the list, not in a fixed section order.
            val sectionGroup = mutableMapOf<Int, ArrayList<MessageContextItemObject>>()

            for (objectItem in messageList) {
                val timeTs = objectItem.createdAt
                val titleResId = when {
                    // Unread wins over age. A read message created three days ago fails the
                    // one-day check and lands in the last-week section.
                    !objectItem.isRead -> {
                        R.string.message_group_new
                    }
                    timeTs >= now - TimeUnit.DAYS.toMillis(1) -> {
                        R.string.message_group_last_day
                    }
                    timeTs >= now - TimeUnit.DAYS.toMillis(7) -> {
                        R.string.message_group_last_week
                    }
                    timeTs >= now - TimeUnit.DAYS.toMillis(30) -> {
                        R.string.message_group_last_month
                    }
                    else -> {
                        R.string.message_group_earliest
                    }
                }
                val sectionList = sectionGroup.getOrPut(titleResId) { ArrayList() }
                sectionList.add(objectItem)
            }
            for ((titleResId, sectionList) in sectionGroup) {
                targetList.add(
                    MessageTitleItemObject(
                        titleResId = titleResId,
                        isOld = titleResId != R.string.message_group_new
                    )
                )
                // This sets showDivider on the same item objects held in mutableListData, making
                // it true only for the last item of each section.
                val showDividerList = sectionList.mapIndexed { index: Int, item ->
                    item.showDivider = (index == sectionList.size - 1)
                    item
                }
                targetList.addAll(showDividerList)
            }
            targetList
        }

    fun getLoadStatus(): LiveData<ListLoadingStatusControl.Status> = loadingStatus

    fun refresh(isInit: Boolean = false) {
        // Cancelling stops an in-flight loadMore from appending its older page to the list that
        // this refresh replaces.
        loadMoreJob?.cancel()
        // INIT is used only for the first load from onInit; every later reload shows LOADING.
        loadingStatus.value =
            if (isInit) ListLoadingStatusControl.Status.INIT else ListLoadingStatusControl.Status.LOADING
        viewModelScope.launch {
            val cid = MessageManager.getMessageBoxConversationId()
            try {
                val pageResult = MessageManager.loadMessageListReverse(cid)
                val hasMore = pageResult.first

                val list = pageResult.second

                val dataList = MessageObjectHelper.handler(list)
                mutableListData.value = dataList

                // An empty result reports EMPTY whatever hasMore says. Otherwise, hasMore chooses
                // between MORE and MORE_COMPLETE.
                if (dataList.isNotEmpty()) {
                    loadingStatus.value =
                        if (hasMore) ListLoadingStatusControl.Status.MORE else ListLoadingStatusControl.Status.MORE_COMPLETE
                } else {
                    loadingStatus.value = ListLoadingStatusControl.Status.EMPTY
                }
            } catch (e: Exception) {
                // On failure the list is cleared as well, so the screen shows the empty state
                // rather than stale items.
                ExceptionUtil.report(e)
                CustomToast.showToast(R.string.error_hint_unknown)
                mutableListData.value = emptyList()
                loadingStatus.value = ListLoadingStatusControl.Status.EMPTY
            }
        }
    }

    fun loadMore() {
        // The snapshot is taken before the coroutine starts and supplies the paging cursor.
        // The next page is appended to whatever the list holds when the page arrives.
        val filterList = getVailList()
        // With no items there is no cursor to page from, so the call does nothing.
        if (filterList.isEmpty()) {
            return
        }
        loadMoreJob = viewModelScope.launch {
            val cid = MessageManager.getMessageBoxConversationId()
            try {
                val lastMessageItem = filterList[filterList.size - 1]

                val pageResult =
                    MessageManager.loadMessageListReverse(cid, cursor = lastMessageItem.createdAt)
                val messageList = MessageObjectHelper.handler(pageResult.second)
                // A refresh started meanwhile replaces the list, so this older page is dropped.
                if (!isActive) return@launch
                mutableListData.value = getVailList().plus(messageList)
                loadingStatus.value =
                    if (pageResult.first) ListLoadingStatusControl.Status.MORE else ListLoadingStatusControl.Status.MORE_COMPLETE
            } catch (e: Exception) {
                // A failed page stops further paging by reporting MORE_COMPLETE, and the items
                // already loaded are kept.
                loadingStatus.value = ListLoadingStatusControl.Status.MORE_COMPLETE
                CustomToast.showToast(R.string.error_hint_unknown)
            }
        }
    }

    fun deleteMessage(messageId: String) {
        viewModelScope.launch {
            val cid = MessageManager.getMessageBoxConversationId()
            // Every currently listed message is marked read first. That call starts its own
            // coroutine, so the delete does not wait for it, and the list itself is not changed
            // here.
            onReadAllMessage()
            try {
                MessageManager.deleteMessage(cid, listOf(messageId))
            } catch (e: Exception) {
                CustomToast.showToast(R.string.error_hint_unknown)
            }
        }
    }

    fun onReadAllMessage() {
        viewModelScope.launch {
            // Nothing is marked when no list has been loaded yet.
            val listData = mutableListData.value ?: return@launch
            val cid = MessageManager.getMessageBoxConversationId()
            try {
                val messageIds = listData.map { it.messageId }
                MessageManager.clearConversationRedPointAndReadMessage(cid, messageIds)
            } catch (e: Exception) {
                ExceptionUtil.report(e)
            }
        }
    }

    override fun onCleared() {
        // The exit call is guarded so that a failure still lets the subscriptions be disposed
        // below.
        try {
            MessageManager.onExitConversation()
        } catch (e: Exception) {
            ExceptionUtil.report(e)
        }
        subscriptions.dispose()
        super.onCleared()
    }

    fun closeNoticeGuide() {
        mutableNoticeGuideStatus.value = false
        GuideSetting.consumeShowGuideMessageNotice()
    }
}
