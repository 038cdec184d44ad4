/*
 * Backs a one-to-one chat screen with a single opposite user. It keeps the message list, the
 * list's loading status and the opposite user's summary as LiveData for the UI. onInit must run
 * first: it sets the user and conversation ids that every later call uses, then starts the first
 * refresh. refresh replaces the whole list, while loadMore appends an older page after the last
 * message. Bus events for added messages trigger a new refresh. The file methods run a server
 * pre-check before sending, and the rest clear, read or delete the conversation through
 * MessageManager and CommunityRpc.
 */
package com.mivano.databox.community.conversation

import android.annotation.SuppressLint
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivano.common.exception.PanException
import com.mivano.common.log.ExceptionUtil
import com.mivano.common.log.TraceUtil
import com.mivano.common.recycleview.utils.ListLoadingStatusControl
import com.mivano.databox.community.conversation.adapter.objects.ConversationMessageIMItemObject
import com.mivano.databox.community.conversation.adapter.objects.ConversationMessageItemObject
import com.mivano.databox.community.message.MessageManager
import com.mivano.databox.community.message.event.MessageAddedEvent
import com.mivano.databox.community.message.event.MessageRecallEvent
import com.mivano.databox.community.message.event.MessageRemoveEvent
import com.mivano.databox.community.service.CommunityRpc
import com.mivano.databox.community.service.idl.model.ConversationCheckFileItemRequest
import com.mivano.databox.community.service.idl.model.ConversationCheckFileRequest
import com.mivano.databox.community.service.idl.model.UserSummaryInfoResponse
import com.mivano.databox.community.service.idl.model.friends.RemoveFriendRequest
import com.mivano.databox.filecore.idl.model.FileModel
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.receive.R
import com.mivano.databox.receive.subscription.service.idl.OneUserRequest
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

/**
 * CheckResult is suppressed because the bus subscriptions in init are kept in the
 * CompositeDisposable rather than used as return values.
 */
@SuppressLint("CheckResult")
class ConversationSingleMessageViewModel : ViewModel() {

    /**
     * Splits a pre-check into the file models the server accepted and the caller's own FileObjects
     * that were not accepted.
     */
    data class PassCheckResult(
            val successFileList: List<FileModel>,
            val failFileList: List<FileObject>,
    )

    /**
     * Null until onInit derives it from the opposite user id, so any call made before onInit
     * passes null to MessageManager.
     */
    private var conversationId: String? = null

    private var oppositeUserId: String? = null

    private val subscriptions = CompositeDisposable()


    /**
     * Filled once per onInit from MessageManager.getUserSummary. It stays unset if that call
     * throws.
     */
    private val userInfoLiveData = MutableLiveData<UserSummaryInfoResponse>()
    val userInfo: LiveData<UserSummaryInfoResponse>
        get() = userInfoLiveData

    private val mutableListData =
            MutableLiveData<List<ConversationMessageItemObject>>()

    val listData: LiveData<List<ConversationMessageItemObject>>
        get() = mutableListData


    /**
     * The UI reads INIT, LOADING, MORE, MORE_COMPLETE or EMPTY from here. refresh and loadMore are
     * the only writers.
     */
    private val loadingStatus = MutableLiveData<ListLoadingStatusControl.Status>()

    val loadStatus: LiveData<ListLoadingStatusControl.Status>
        get() = loadingStatus

    /**
     * Subscribes to the message bus for the whole life of the ViewModel. onCleared disposes the
     * subscriptions.
     */
    init {
        // Added and recall events are debounced: an event is passed on only after two seconds with
        // no newer one, so in a burst only the last event arrives. Remove events are not
        // debounced.
        subscriptions.addAll(
                RxBusUtil.listen(MessageAddedEvent::class.java)
                        .debounce(
                                MESSAGE_NOTIFY_GAP_TIME_SECONDS, TimeUnit.SECONDS
                        )
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            onAddedMessage(it)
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
                        .debounce(
                                MESSAGE_NOTIFY_GAP_TIME_SECONDS, TimeUnit.SECONDS
                        )
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            onRemoveMessage(it.cidMidList)
                        }, {
                            ExceptionUtil.report(it)
                        }),
        )
    }


    /**
     * The conversation id is set before anything is launched, so the refresh at the end already
     * sees it.
     */
    fun onInit(
        conversationListActivity: AppCompatActivity,
        oppositeUserId: String,
        successCallback: () -> Unit
    ) {
        this.oppositeUserId = oppositeUserId
        this.conversationId = MessageManager.getStandardAppCid(oppositeUserId)

        // The two try blocks are independent, so entering the conversation and loading the user
        // summary still happen when conversation creation fails.
        viewModelScope.launch {

            try {
                MessageManager.createSingleConversation(
                        oppositeUserId
                )
                // successCallback runs only when creation succeeds. On failure the exception's
                // message is toasted, if it has one, and the exception is reported.
                successCallback()
            } catch (e: Exception) {
                e.message?.let {
                    CustomToast.showToast(it)
                }
                ExceptionUtil.report(e)
            }

            try {
                MessageManager.onEntryConversation(conversationId)
                userInfoLiveData.value = MessageManager.getUserSummary(oppositeUserId, true)
            } catch (e: Exception) {
                ExceptionUtil.report(e)
            }

        }

        // refresh is started without waiting for the coroutine above, so the first load runs
        // alongside conversation creation.
        refresh(isInit = true)
    }

    fun onRemoveMessage(cidMidList: List<Pair<String, String>>) {

    }

    /**
     * Any non-empty batch of added messages reloads the whole list through refresh instead of
     * merging the new items. Because of the debounce, only the last event of a burst is checked.
     */
    private fun onAddedMessage(messageAddedEvent: MessageAddedEvent?) {
        val addDataList = messageAddedEvent?.addDataList
        if (addDataList != null && addDataList.isNotEmpty()) {

            if (addDataList.isNotEmpty()) {
                refresh()
            }

        }
    }


    /**
     * Leaving the conversation is attempted first, and its failure is only reported, so the bus
     * subscriptions are always disposed.
     */
    override fun onCleared() {
        try {
            MessageManager.onExitConversation()
        } catch (e: Exception) {
            ExceptionUtil.report(e)
        }

        this.subscriptions.dispose()
        super.onCleared()
    }

    /**
     * Returns the list currently shown, or an empty list before the first refresh has set one.
     */
    private fun getVailList(): List<ConversationMessageItemObject> {
        return mutableListData.value ?: emptyList()
    }

    /**
     * Needs a non-empty list, because the cursor for the next page is taken from the last message
     * already loaded.
     */
    fun loadMore() {
        val vailList = getVailList()
        if (vailList.isEmpty()) {
            return
        }

        viewModelScope.launch {

            // Only IM message items carry messageCreateAt. If the list holds none of them, the
            // index below throws and the catch sets MORE_COMPLETE and shows a toast.
            val dataList = vailList
                    .filterIsInstance(ConversationMessageIMItemObject::class.java)
            try {

                val conversationId = conversationId
                val messageCreateAt = dataList[(dataList.size - 1)].messageCreateAt

                // The Pair's first value says whether older messages remain, and its second value
                // is the page itself.
                val loadMessageListReverse = MessageManager.loadMessageListReverse(
                    conversationId, null, messageCreateAt
                )

                val remain = loadMessageListReverse.first
                val messageList = loadMessageListReverse.second

                val dateBaseMessageList = ConversationHelper.handler(messageList, MessageManager.userId)
                // When no older messages remain, this last page is passed to
                // ConversationHelper.insert together with the opposite user's info. That info is
                // null if the RPC failed.
                if (remain.not()) {
                    val userInfoOrNull = CommunityRpc.getShareUserInfo(
                            OneUserRequest(this@ConversationSingleMessageViewModel.oppositeUserId)
                    ).getOrNull()
                    ConversationHelper.insert(dateBaseMessageList, userInfoOrNull)
                }

                // A refresh that finished meanwhile replaced the list; this older page is dropped.
                if (getVailList() !== vailList) return@launch
                // The list is replaced with a new one rather than edited in place, so the identity
                // check above can spot a refresh that finished in the meantime.
                mutableListData.value = vailList + dateBaseMessageList
                loadingStatus.value = if (remain) {
                    ListLoadingStatusControl.Status.MORE
                } else {
                    ListLoadingStatusControl.Status.MORE_COMPLETE
                }

            } catch (e: Exception) {
                loadingStatus.value = ListLoadingStatusControl.Status.MORE_COMPLETE
                CustomToast.showToast(R.string.error_hint_unknown)
            }
        }
    }

    /**
     * INIT is used only for the first load from onInit. Later refreshes report LOADING until the
     * result arrives.
     */
    fun refresh(isInit: Boolean = false) {
        loadingStatus.value = if (isInit) {
            ListLoadingStatusControl.Status.INIT
        } else {
            ListLoadingStatusControl.Status.LOADING
        }

        viewModelScope.launch {
            var dateBaseMessageList: MutableList<ConversationMessageItemObject>
            try {
                val loadMessageListReverse = MessageManager.loadMessageListReverse(

                    this@ConversationSingleMessageViewModel.conversationId
                )
                val remain = loadMessageListReverse.first
                val messageList = loadMessageListReverse.second
                dateBaseMessageList = ConversationHelper.handler(messageList, MessageManager.userId)

                if (remain.not()) {
                    val userInfoOrNull = CommunityRpc.getShareUserInfo(
                            OneUserRequest(this@ConversationSingleMessageViewModel.oppositeUserId)
                    ).getOrNull()
                    ConversationHelper.insert(dateBaseMessageList, userInfoOrNull)
                }

                mutableListData.value = dateBaseMessageList

                // The status comes from the loaded list and the remain flag. For example, no
                // messages gives EMPTY. Ten messages with remain true gives MORE, and with remain
                // false gives MORE_COMPLETE.
                loadingStatus.value = if (dateBaseMessageList.isNotEmpty()) {
                    if (remain) {
                        ListLoadingStatusControl.Status.MORE
                    } else {
                        ListLoadingStatusControl.Status.MORE_COMPLETE
                    }
                } else {
                    ListLoadingStatusControl.Status.EMPTY
                }

            } catch (e: Exception) {
                // On failure the list is rebuilt from an empty list through
                // ConversationHelper.insert, fetching the user info whatever remain would have
                // been. The status is set to MORE_COMPLETE, so nothing more can be paged in.
                dateBaseMessageList = mutableListOf()

                val userInfoOrNull = CommunityRpc.getShareUserInfo(
                        OneUserRequest(this@ConversationSingleMessageViewModel.oppositeUserId)
                ).getOrNull()

                mutableListData.value = ConversationHelper.insert(dateBaseMessageList, userInfoOrNull)
                loadingStatus.value = ListLoadingStatusControl.Status.MORE_COMPLETE
            }

        }
    }

    fun onPreCheck(fileObjectList: List<FileObject>, callback: ((PassCheckResult) -> Unit)) {
        // associateBy keeps the last FileObject for a repeated fileId, so duplicates are checked
        // and reported once.
        val fileCustomMap: Map<String, FileObject> =
            fileObjectList
                .associateBy { it.fileId }

        val fileModelList = fileObjectList

        viewModelScope.launch {
            val conversationCheckFileRequest = ConversationCheckFileRequest()
            conversationCheckFileRequest.files = fileModelList.map {
                val conversationCheckFileItemRequest = ConversationCheckFileItemRequest()
                conversationCheckFileItemRequest.driveId = it.driveId
                conversationCheckFileItemRequest.fileId = it.fileId
                conversationCheckFileItemRequest
            }

            val cacheResult = CommunityRpc.preFileSendCheck(
                conversationCheckFileRequest
            )

            // The callback is invoked inside the coroutine, once on success or once on failure.
            cacheResult.onSuccess {
                TraceUtil.trace(TAG, "preFileSendCheck", it)

                // An item is accepted only if it is flagged as a success and carries a result. A
                // success item with a null result drops out of both lists here. Its fileId then
                // counts as failed below.
                val successCheckItemList = it.items?.filter {
                    it.success
                }
                val successFileModelList = successCheckItemList?.mapNotNull {
                    it.result
                }
                // 已成功的 fileIdSet
                val successFileIdSet: Set<String> = successFileModelList
                    ?.map { it.fileId }?.toSet() ?: emptySet()
                // 失败的Id集
                val failFileIds =
                    fileCustomMap.keys.filterNot {
                        successFileIdSet.contains(it)
                    }
                // 失败的文件
                val failFileList = failFileIds.mapNotNull {
                    fileCustomMap[it]
                }

                val checkResult = PassCheckResult(
                    successFileModelList ?: emptyList(),
                    failFileList
                )

                callback.invoke(checkResult)
            }


            // When the RPC itself fails, every input file is reported as failed and nothing is
            // accepted.
            cacheResult.onFailure {
                callback.invoke(
                    PassCheckResult(
                        emptyList(),
                        fileObjectList
                    )
                )
                TraceUtil.error(TAG, "preFileSendCheck", it)
            }
        }
    }

    /**
     * Expects the accepted list from onPreCheck. A PanException shows its own message, and any
     * other error shows the generic send-failure text.
     */
    fun onSendFile(
        successFileList: List<FileModel>
    ) {

        viewModelScope.launch {

            try {

                MessageManager.sendFileList(
                        conversationId,
                    oppositeUserId,
                        successFileList
                )

            } catch (e: Exception) {
                if (e is PanException) {
                    CustomToast.showToast(e.message)
                } else {
                    CustomToast.showToast(R.string.conversation_send_fail)
                }
            }

        }


    }

    /**
     * Takes a snapshot of the shown list and marks only its IM message ids as read. Nothing is
     * launched when the list is empty or unset.
     */
    fun onReadAllMessage() {
        listData.value?.let {
            if (it.isNotEmpty()) {
                viewModelScope.launch {

                    try {

                        MessageManager.clearConversationRedPointAndReadMessage(
                                conversationId,
                                it.filterIsInstance(ConversationMessageIMItemObject::class.java).map { it.messageId }
                        )

                    } catch (e: Exception) {
                        ExceptionUtil.report(e)
                    }

                }
            }
        }
    }

    /**
     * The list reloads only after a successful clear. refresh runs in its own coroutine, so its
     * errors do not show the clear-failure toast.
     */
    fun onConversationClear() {
        viewModelScope.launch {
            try {

                MessageManager.clearConversation(conversationId)
                CustomToast.showToast(R.string.conversation_clear_action_success)
                refresh()

            } catch (e: Exception) {
                CustomToast.showToast(R.string.conversation_clear_action_fail)
                ExceptionUtil.report(e)
            }
        }
    }

    fun onConversationDeleteUser(callback: () -> Unit) {
        // The nullable property is copied to a local value so the check below holds inside the
        // coroutine.
        val oppositeUserId = oppositeUserId
        if (!oppositeUserId.isNullOrEmpty()) {
            viewModelScope.launch {
                 val request = RemoveFriendRequest()
                 request.friendUserId = oppositeUserId
                 val response = CommunityRpc.removeFriend(request)
                 // After the friend is removed, the toast and the callback always run. A failure
                 // to hide or clear the conversation is only reported.
                 response.onSuccess {
                     CustomToast.showToast(R.string.conversation_delete_user_action_success)

                     try {
                         MessageManager.hideConversation(conversationId)
                         MessageManager.clearConversation(conversationId)
                     } catch (e: Exception) {
                         ExceptionUtil.report(e)
                     }

                     callback()
                 }.onFailure {
                     if (it is PanException) {
                         CustomToast.showToast(it.message)
                     } else {
                         CustomToast.showToast(R.string.conversation_delete_user_action_fail)
                     }
                 }
             }
        }
    }

    companion object {
        const val TAG = "[ConversationSingleMessageViewModel]"
        /**
         * The quiet window, in seconds, that the added and recall event streams wait for before
         * passing on their last event.
         */
        const val MESSAGE_NOTIFY_GAP_TIME_SECONDS = 2L
    }


}
