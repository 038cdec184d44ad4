/*
 * Turns chat SDK conversations and messages into the app's list item objects, and builds the
 * custom message content that the app sends. The conversation handler derives a summary and the
 * other participant from each last message. It then fills in avatars and names with a single
 * batched user lookup. The message handler branches on the custom content type and reads file
 * lists back out of binaryData, which holds UTF-8 JSON with the file array under the shared
 * "files" key. The file buildMessageContent writes that same layout, and toJson turns the
 * serialized byte array back into JSON.
 */
package com.mivano.databox.community.conversation

import android.content.Context

import com.alibaba.dingpaas.aim.AIMMsgContentType
import com.alibaba.dingpaas.aim.AIMMsgCustomContent
import com.alibaba.dingpaas.aim.AIMMsgSendStatus
import com.alibaba.dingpaas.aim.AIMPubConversation
import com.alibaba.dingpaas.aim.AIMPubMessage
import com.alibaba.dingpaas.aim.AIMPubMsgContent
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.mivano.common.util.FastJsonProxy
import com.mivano.databox.community.ShareFileCardHelper
import com.mivano.databox.community.conversation.adapter.objects.ConversationMessageBothFileListItemObject
import com.mivano.databox.community.conversation.adapter.objects.ConversationMessageBothTextItemObject
import com.mivano.databox.community.conversation.adapter.objects.ConversationMessageItemObject
import com.mivano.databox.community.conversation.adapter.objects.ConversationMessageSystemItemObject
import com.mivano.databox.community.conversation.adapter.objects.ConversationMessageSystemUserInfoItemObject
import com.mivano.databox.community.conversation.adapter.objects.ConversationObject
import com.mivano.databox.community.conversation.adapter.objects.Status
import com.mivano.databox.community.message.MessageManager
import com.mivano.databox.community.service.idl.model.UserSummaryInfoResponse
import com.mivano.databox.filecore.idl.model.FileModel
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.library.AppContext
import com.mivano.databox.receive.R
import com.mivano.databox.receive.subscription.service.idl.FollowModel
import com.mivano.databox.filecore.util.getThumbnailUrlByType
import com.mivano.databox.filecore.util.getThumbnailUrlWithMessageId

import okio.internal.commonToUtf8String

import kotlin.text.Charsets

object ConversationHelper {

    /**
     * Value of customContent.type that the message handler renders as a system item that has only
     * a title.
     */
    const val SUPPORT_MESSAGE_SYSTEM_TYPE = 2

    /**
     * Value of customContent.type for file messages; any type other than this one and the system
     * type is rendered as a text item.
     */
    const val SUPPORT_MESSAGE_FILE_TYPE = 3

    /**
     * Key of the file array inside the binaryData JSON; the file buildMessageContent writes it and
     * the message handler reads it, so the two must stay in step.
     */
    const val SUPPORT_MESSAGE_FILE_KEY_FILES = "files"


    /**
     * An empty messageId falls back to the type-based thumbnail URL; otherwise the URL is resolved
     * with the message id.
     */
    fun getConversationFileHandler(messageId: String): ShareFileCardHelper.FileHandler {
        return object : ShareFileCardHelper.FileHandler {
            override fun onHandleThumbnail(fileObject: FileObject): String? {
                if (messageId.isEmpty()) {
                    return fileObject.getThumbnailUrlByType()
                }
                return fileObject.getThumbnailUrlWithMessageId(messageId)
            }
        }
    }

    /**
     * A first pass builds one ConversationObject per conversation from its last message. A second
     * pass collects the other participants' ids for one user-summary lookup. A participant missing
     * from the returned map ends up with a null avatar and name.
     */
    suspend fun handler(conversations: List<AIMPubConversation>): List<ConversationObject> = with(conversations) {
        val userId: String = MessageManager.userId
        val context: Context = AppContext.get()
        val result: MutableList<ConversationObject> =
            ArrayList<ConversationObject>(this.size)
        for (source in this) {
            val lastMessage: AIMPubMessage = source.lastMsg
            val redPoint: Int = source.redPoint
            val sender: String? = lastMessage.sender
            val customContent: AIMMsgCustomContent = lastMessage.content.customContent
            val type: Int = customContent.type
            var summary: String = customContent.summary
            // Only file messages are wrapped in a template, a send or a receive one depending on
            // whether the current user sent them; every other type keeps its raw summary.
            if (type == SUPPORT_MESSAGE_FILE_TYPE && (sender == userId)) {
                summary = context.getString(R.string.conversation_send_action, summary)
            } else if (type == SUPPORT_MESSAGE_FILE_TYPE) {
                summary = context.getString(R.string.conversation_receive_action, summary)
            }
            val appConversationId: String = source.appCid
            val timestamp: Long = lastMessage.createdAt
            val source1 = source.userids
            // The other participant of the conversation
            val other = if ((source1[0] == userId)) source1[1] else source1[0]
            result.add(
                ConversationObject(
                    appConversationId,
                    redPoint,
                    timestamp,
                    other,
                    summary
                )
            )
        }
        // Ids are gathered first so that user info is fetched in one call instead of one per
        // conversation.
        val userIds: MutableList<String> = ArrayList<String>(result.size)
        for (bean in result) {
            userIds.add(bean.userId)
        }
        val userSummaryMap: Map<String, UserSummaryInfoResponse> =
            MessageManager.getUserSummaryMap(userIds)
        for (bean in result) {
            val response: UserSummaryInfoResponse? = userSummaryMap[bean.userId]
            bean.senderAvatarUrl = response?.avatar
            bean.senderName = response?.displayName
        }
        return result
    }


    /**
     * Appends the user-info header item at the end of the given list, mutating it in place, and
     * returns that same list. A null userModel leaves the list unchanged.
     */
    fun insert(
        items: MutableList<ConversationMessageItemObject>,
        userModel: FollowModel?
    ): List<ConversationMessageItemObject> = with(items) {
        if (userModel != null) {
            this.add(
                ConversationMessageSystemUserInfoItemObject(
                    userModel.userId,
                    userModel.avatar,
                    if (userModel.nickName.isNullOrEmpty()) userModel.phone else userModel.nickName,
                    userModel.description,
                    userModel.followerCount
                )
            )
        }
        return this
    }

    /**
     * Maps each message in order to one list item. isSelf compares the sender with currentUserId,
     * so a null currentUserId matches only a null sender.
     */
    suspend fun handler(
        messages: List<AIMPubMessage>,
        currentUserId: String?
    ): MutableList<ConversationMessageItemObject> = with(messages) {
        val mutableList: MutableList<ConversationMessageItemObject> =
            ArrayList<ConversationMessageItemObject>(
                this.size
            )
        for (record in this) {
            val msgId: String = record.mid
            val timestamp: Long = record.createdAt
            val sender: String? = record.sender
            val isSelf = (sender == currentUserId)
            val customContent = record.content.customContent
            val type = customContent.type
            when (type) {
                SUPPORT_MESSAGE_SYSTEM_TYPE -> {
                    mutableList.add(
                        ConversationMessageSystemItemObject(
                            msgId,
                            timestamp,
                            customContent.title
                        )
                    )
                }

                SUPPORT_MESSAGE_FILE_TYPE -> {
                    // binaryData is decoded as UTF-8 and parsed as an object, and its "files"
                    // string is parsed as a FileModel array. Any exception on the way leaves
                    // fileModels null instead of failing the whole batch.
                    val fileModels = try {
                        JSON.parseArray(
                            JSON.parseObject(customContent.binaryData.commonToUtf8String())
                                .getString(SUPPORT_MESSAGE_FILE_KEY_FILES),
                            FileModel::class.java
                        )
                    } catch (e: Exception) {
                        null
                    }
                    // File and text messages require a non-null sender because of the !! operator.
                    // Only system messages can be built without one.
                    val senderAvatar = MessageManager.getUserSummary(sender!!)?.avatar
                    // Only a failed send gives a status; every other send state yields null.
                    val status = record.handlerStatus()
                    mutableList.add(
                        ConversationMessageBothFileListItemObject(
                            msgId,
                            timestamp,
                            isSelf,
                            sender,
                            senderAvatar,
                            status,
                            FileObject.fromModels(fileModels) ?: emptyList()
                        )
                    )
                }

                else -> {
                    val senderAvatar = MessageManager.getUserSummary(sender!!)?.avatar
                    val status = record.handlerStatus()
                    mutableList.add(
                        ConversationMessageBothTextItemObject(
                            msgId,
                            timestamp,
                            isSelf,
                            sender,
                            senderAvatar,
                            status,
                            customContent.title
                        )
                    )
                }
            }
        }
        // Returns a new copy of the list instead of the working list.
        return mutableList.toMutableList()
    }

    /**
     * Returns null for an empty list, so callers must handle that case before sending. The same
     * summary text fills summary, degrade and title.
     */
    fun buildMessageContent(fileList: List<FileModel>, context: Context): AIMPubMsgContent? = with(fileList) {
        val size = this.size
        if (size <= 0) {
            return null;
        }
        val content = AIMPubMsgContent()
        content.contentType = AIMMsgContentType.CONTENT_TYPE_CUSTOM
        val customContent = AIMMsgCustomContent()
        // One file uses its bare name. Three files use the template with the first file's name and
        // the count 3.
        val summary = if (size > 1) {
            context.getString(R.string.conversation_send_file_summary, this[0].name, size)
        } else {
            this[0].name
        }
        customContent.summary = summary
        customContent.degrade = summary
        customContent.type = SUPPORT_MESSAGE_FILE_TYPE
        customContent.title = summary
        // Stores UTF-8 bytes of {"files":[...]}, which is the exact layout the message handler
        // parses back.
        customContent.binaryData = JSONObject().run {
            put(SUPPORT_MESSAGE_FILE_KEY_FILES, JSONArray(fileList))
            toString().toByteArray(Charsets.UTF_8)
        }
        content.customContent = customContent
        return content
    }

    /**
     * Generic builder for any custom type; a null jsonData leaves binaryData null.
     */
    fun buildMessageContent(
        summary: String?,
        type: Int,
        title: String?,
        jsonData: String?
    ): AIMPubMsgContent {
        val content = AIMPubMsgContent()
        content.contentType = AIMMsgContentType.CONTENT_TYPE_CUSTOM
        val customContent = AIMMsgCustomContent()
        customContent.summary = summary
        customContent.degrade = summary
        customContent.type = type
        customContent.title = title
        customContent.binaryData = jsonData?.toByteArray(Charsets.UTF_8)
        content.customContent = customContent
        return content
    }

    /**
     * Maps SEND_STATUS_SEND_FAIL to an error status and all other states to null, which means no
     * status badge.
     */
    fun AIMPubMessage.handlerStatus(): Status? {
        if (this.status == AIMMsgSendStatus.SEND_STATUS_SEND_FAIL) {
            return Status.buildErrorStatus()
        }
        return null
    }

    /**
     * Returns null when serialization does not produce a JSON object.
     */
    fun toJson(message: AIMPubMessage): JSONObject? = with(message) {
        val json = FastJsonProxy.toJSON(this)
        if (json !is JSONObject) {
            return null
        }
        val jsonObject: JSONObject? = json
        val customContent = jsonObject
            ?.getJSONObject("content")
            ?.getJSONObject("customContent")
        // binaryData is serialized as a byte array; replace it with the JSON it carries
        if (customContent != null && customContent
                .containsKey("binaryData")
        ) {
            // The serialized binaryData is an array of byte values. It is rebuilt into bytes,
            // decoded as UTF-8 text and parsed as JSON, so the exported message holds readable
            // data in place of raw bytes.
            val contentJSONArray: JSONArray = customContent.getJSONArray("binaryData")
            customContent.put(
                "binaryData",
                FastJsonProxy.parse(
                    String(
                        contentJSONArray.map { it as Byte }.toByteArray()
                    )
                )
            )
        }
        return jsonObject
    }
}
