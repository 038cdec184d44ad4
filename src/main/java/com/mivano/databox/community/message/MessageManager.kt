package com.mivano.databox.community.message

import android.content.Context
import com.alibaba.dingpaas.aim.AIMPubConversation
import com.alibaba.dingpaas.aim.AIMPubMessage
import com.alibaba.dingpaas.aim.AIMPubModule
import com.alibaba.dingpaas.base.DPSPubEngine
import com.mivano.common.exception.PanException
import com.mivano.common.log.TraceUtil
import com.mivano.common.network.EmptyRequest
import com.mivano.common.util.AppInfoUtil
import com.mivano.databox.community.service.CommunityRpc
import com.mivano.databox.community.service.idl.model.MessageTokenRequest
import com.mivano.databox.community.service.idl.model.UserSummaryInfoResponse
import com.mivano.databox.community.service.idl.model.UserSummaryRequest
import com.mivano.databox.filecore.idl.model.FileModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap

/**
 * The messages of the logged-in user: logs the user in to the IM engine with the token the
 * server issues and hands each call to that user's MessageConversationManager. Calls that need
 * the manager throw PanException before createManager has run.
 */
object MessageManager {
    const val TAG = "MessageManager"

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private var manager: MessageConversationManager? = null

    private val authListener = MessageAuthListener()

    private val changeListener = MessageChangeListener()

    /**
     * The message box (notices) conversation of the user, asked of the server once per user.
     */
    private var messageBoxCid: String? = null

    private val userSummaryCache = ConcurrentHashMap<String, UserSummaryInfoResponse>()

    var userId: String = ""
        private set

    /**
     * Sets up the manager of userId and logs the user in; a second call for the same user does
     * nothing.
     */
    fun createManager(context: Context?, userId: String?) {
        if (userId.isNullOrEmpty()) return
        if (userId == this.userId && manager != null) return
        TraceUtil.trace(TAG, "createManager userId: $userId")
        this.userId = userId
        messageBoxCid = null
        userSummaryCache.clear()
        manager = MessageConversationManagerImpl(userId)
        login(userId)
    }

    /**
     * Asks the server for the user's IM token and logs in to the IM engine with it; once logged
     * in, message changes reach MessageChangeListener.
     */
    fun login(userId: String) {
        scope.launch {
            val request = MessageTokenRequest().apply {
                appKey = AppInfoUtil.getAppKey()
                deviceId = AppInfoUtil.getDeviceId()
            }
            val token = CommunityRpc.getMessageToken(request).getOrElse {
                TraceUtil.trace(TAG, "getMessageToken failed: $it")
                return@launch
            }
            val engine = DPSPubEngine.getDPSEngine() ?: run {
                TraceUtil.trace(TAG, "login: no IM engine")
                return@launch
            }
            engine.login(userId, token.accessToken, token.refreshToken, authListener)
            AIMPubModule.getModuleInstance(userId)?.msgService?.let {
                it.addMsgListener(changeListener)
                it.addMsgChangeListener(changeListener)
            }
        }
    }

    private fun manager(): MessageConversationManager = manager ?: throw PanException("manager is null")

    suspend fun getMessageBoxConversationId(): String? {
        messageBoxCid?.let { return it }
        val uid = userId
        val cid = CommunityRpc.getMessageBoxCId(EmptyRequest()).getOrThrow().cid
        if (uid == userId) messageBoxCid = cid
        return cid
    }

    suspend fun loadMessageBoxConversationRedPoint(): Int? {
        return loadConversationRedPoint(getMessageBoxConversationId())
    }

    fun onEntryConversation(cid: String?) {
        manager().onEntryConversation(cid)
    }

    /**
     * No conversation is active after this.
     */
    fun onExitConversation() {
        manager().onEntryConversation("")
    }

    suspend fun loadConversationRedPoint(cid: String?): Int? = manager().loadConversationRedPoint(cid)

    suspend fun loadMessageListReverse(
        cid: String?,
        count: Int? = null,
        cursor: Long? = null
    ): Pair<Boolean, List<AIMPubMessage>> = manager().loadMessageListReverse(cid, count, cursor)

    suspend fun loadMessageList(cid: String?, count: Int?, cursor: Long?): Pair<Boolean, List<AIMPubMessage>> =
        manager().loadMessageList(cid, count, cursor)

    fun readMessage(cid: String?, midList: List<String>?) {
        manager().readMessage(cid, midList)
    }

    suspend fun clearConversationRedPoint(cid: String?, midList: List<String>?): Boolean =
        manager().clearConversationRedPoint(cid, midList)

    suspend fun clearConversationRedPointAndReadMessage(cid: String?, midList: List<String>?) {
        clearConversationRedPoint(cid, midList)
        readMessage(cid, midList)
    }

    suspend fun deleteMessage(cid: String?, midList: List<String>?) {
        manager().deleteMessage(cid, midList)
    }

    suspend fun clearConversation(cid: String?) {
        manager().clearConversation(cid)
    }

    suspend fun hideConversation(cid: String?) {
        manager().hideConversation(cid)
    }

    /**
     * The user's local conversations with one other user.
     */
    suspend fun loadStandSingleConversation(): List<AIMPubConversation> {
        val manager = manager()
        return manager.loadConversation().filter { manager.isStandardSingleChat(it.appCid) }
    }

    suspend fun createSingleConversation(otherUserId: String): AIMPubConversation? =
        manager().createSingleConversation(otherUserId)

    suspend fun createSingleConversation(
        conversationId: String?,
        uids: List<String>?,
        ext: Map<String, String>?,
        ctx: Map<String, String>?,
        isLocal: Boolean?
    ): AIMPubConversation? = manager().createSingleConversation(conversationId, uids, ext, ctx, isLocal)

    suspend fun sendMessage(
        conversationId: String?,
        receiverIds: List<String>?,
        jsonData: String?,
        title: String?,
        summary: String?,
        type: Int?,
        callbackCtx: Map<String, String>?
    ): AIMPubMessage? = manager().sendMessage(conversationId, receiverIds, jsonData, title, summary, type, callbackCtx)

    suspend fun sendFileList(conversationId: String?, oppositeUserId: String?, fileList: List<FileModel>): AIMPubMessage? =
        manager().sendFileList(conversationId, oppositeUserId, fileList)

    fun isStandardSingleChat(cid: String?): Boolean = manager?.isStandardSingleChat(cid) ?: false

    fun generateStandardAppCid(uid: String?, receiverId: String?): String? =
        manager?.generateStandardAppCid(uid, receiverId)

    /**
     * The conversation of the logged-in user with oppositeUserId.
     */
    fun getStandardAppCid(oppositeUserId: String?): String? = generateStandardAppCid(userId, oppositeUserId)

    /**
     * The summary of one user, from the cache unless refresh is set; null when the server has
     * none.
     */
    suspend fun getUserSummary(userId: String, refresh: Boolean = false): UserSummaryInfoResponse? {
        if (!refresh) {
            userSummaryCache[userId]?.let { return it }
        }
        return getUserSummaryMap(listOf(userId), refresh)[userId]
    }

    /**
     * The summaries of userIds by user id; those not cached are asked of the server in one call.
     */
    suspend fun getUserSummaryMap(userIds: List<String>, refresh: Boolean = false): Map<String, UserSummaryInfoResponse> {
        val missing = if (refresh) userIds.distinct() else userIds.distinct().filter { !userSummaryCache.containsKey(it) }
        if (missing.isNotEmpty()) {
            val request = UserSummaryRequest().apply { this.userIds = missing }
            CommunityRpc.getUserSummary(request).getOrThrow().items?.forEach { item ->
                item.userId?.let { userSummaryCache[it] = item }
            }
        }
        return userIds.mapNotNull { id -> userSummaryCache[id]?.let { id to it } }.toMap()
    }
}
