/*
 * Declares the conversation and message operations of one logged-in user. These cover listing
 * conversations and unread counts, paging messages, marking them read, deleting and hiding,
 * creating one-to-one conversations, and sending text, custom or file-list messages. Most are
 * suspend functions; getUserId, onEntryConversation, readMessage and the two cid helpers are plain
 * calls. MessageManager builds one implementation per user and forwards its calls to it.
 */
package com.mivano.databox.community.message

import com.alibaba.dingpaas.aim.AIMPubConversation
import com.alibaba.dingpaas.aim.AIMPubMessage
import com.mivano.databox.filecore.idl.model.FileModel

/**
 * The conversations and messages of one logged-in user.
 */
interface MessageConversationManager {

    fun getUserId(): String

    /**
     * MessageManager passes an empty string on exit to mean that no conversation is active.
     */
    fun onEntryConversation(cid: String?)

    suspend fun loadConversation(): List<AIMPubConversation>

    suspend fun clearConversation(cid: String?)

    /**
     * Null when no count is available.
     */
    suspend fun loadConversationRedPoint(cid: String?): Int?

    suspend fun loadConversation(cid: String?): AIMPubConversation?

    suspend fun loadMessageListReverse(cid: String?, count: Int?, cursor: Long?): Pair<Boolean, List<AIMPubMessage>>

    /**
     * Count and cursor are nullable; MessageManager's reverse variant defaults both to null.
     */
    suspend fun loadMessageList(cid: String?, count: Int?, cursor: Long?): Pair<Boolean, List<AIMPubMessage>>

    /**
     * Not suspending, unlike clearConversationRedPoint.
     * MessageManager.clearConversationRedPointAndReadMessage calls the suspending clear first,
     * then this.
     */
    fun readMessage(cid: String?, midList: List<String>?)

    suspend fun clearConversationRedPoint(cid: String?, midList: List<String>?): Boolean

    suspend fun hideConversation(cid: String?)

    suspend fun deleteMessage(cid: String?, midList: List<String>?)

    suspend fun createSingleConversation(
        conversationId: String?,
        uids: List<String>?,
        ext: Map<String, String>?,
        ctx: Map<String, String>?,
        isLocal: Boolean?
    ): AIMPubConversation?

    suspend fun createSingleConversation(otherUserId: String): AIMPubConversation?

    suspend fun sendText(conversationId: String?, oppositeUserId: String?, text: String): AIMPubMessage?

    suspend fun sendMessage(
        conversationId: String?,
        receiverIds: List<String>?,
        jsonData: String?,
        title: String?,
        summary: String?,
        type: Int?,
        callbackCtx: Map<String, String>?
    ): AIMPubMessage?

    suspend fun sendFileList(conversationId: String?, oppositeUserId: String?, fileList: List<FileModel>): AIMPubMessage?

    fun isStandardSingleChat(cid: String?): Boolean

    /**
     * MessageManager.getStandardAppCid passes the logged-in user's id as uid, and
     * loadStandSingleConversation keeps only conversations whose appCid passes
     * isStandardSingleChat.
     */
    fun generateStandardAppCid(uid: String?, receiverId: String?): String?
}
