/*
 * Turns instant-messaging messages into list item objects, one per input and in input order.
 * handler decodes the custom content of messages whose type equals SUPPORT_TYPE as UTF-8 JSON into
 * a MessageModel and builds an action item from it. Any other type, a parse failure or a null
 * parse result goes to buildSaveMessageItemObject for a plain item. Both paths take the sender,
 * message id, creation time, read flag, content title and an avatar URL from handlerUserAvatar.
 */
package com.mivano.databox.community.message

import com.alibaba.dingpaas.aim.AIMMsgCustomContent
import com.alibaba.dingpaas.aim.AIMPubMessage
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import com.mivano.common.develop.DevEnvManager
import com.mivano.databox.community.message.adapter.objects.MessageContextActionItemObject
import com.mivano.databox.community.message.adapter.objects.MessageContextItemObject
import com.mivano.databox.community.message.model.MessageButtonModel
import com.mivano.databox.community.message.model.MessageModel
import okio.internal.commonToUtf8String

object MessageObjectHelper {

    /** Custom content type whose binary data carries a JSON [MessageModel]. */
    const val SUPPORT_TYPE = 1

    /**
     * Appends a fixed path and the raw user id to the member host from DevEnvManager, with no
     * encoding; for user id u1 the result ends in message/v1/aim/avatar/u1.
     */
    fun handlerUserAvatar(userId: String): String {
        return DevEnvManager.getInstance().rpcBaseMemberHost + "message/v1/aim/avatar/$userId"
    }

    fun handler(messageList: List<AIMPubMessage>): List<MessageContextItemObject> {
        val resultList = mutableListOf<MessageContextItemObject>()

        for (item in messageList) {
            val customContent = item.content.customContent
            val type = customContent.type
            val createdAt: Long = item.createdAt
            val isReadPrivate = item.isRead
            val itemObject: MessageContextItemObject

            // Only this content type is parsed as JSON; every other type goes straight to a plain
            // item.
            if (type == SUPPORT_TYPE) {
                val json = customContent.binaryData.commonToUtf8String()
                // A JSONException is treated like a null result, so one malformed payload still
                // yields a list entry instead of ending the whole batch; other exception types are
                // not caught here.
                val messageModel: MessageModel? = try {
                    JSON.parseObject(json, MessageModel::class.java)
                } catch (e: JSONException) {
                    null
                }
                if (messageModel == null) {
                    itemObject = buildSaveMessageItemObject(
                        item,
                        createdAt,
                        isReadPrivate,
                        customContent
                    )
                } else {
                    val userId = item.sender
                    val messageId = item.mid
                    val isRead: Boolean = isReadPrivate

                    val userAvatarUrl: String = handlerUserAvatar(userId)
                    val contentTitle: String = customContent.title
                    val schemaUrl: String? = messageModel.schemaUrl
                    val button: MessageButtonModel? = messageModel.button

                    // Carries the same fields as a plain item, plus the schema URL and button,
                    // either of which may be null.
                    itemObject = MessageContextActionItemObject(
                        messageId,
                        createdAt,
                        isRead,
                        userId,
                        userAvatarUrl,
                        contentTitle,
                        schemaUrl,
                        button
                    )
                }
            } else {
                itemObject = buildSaveMessageItemObject(
                    item,
                    createdAt,
                    isReadPrivate,
                    customContent
                )
            }

            resultList.add(itemObject)
        }

        return resultList
    }

    /**
     * Shared by the unsupported-type and unparsable-payload paths; only sender and id are read
     * from the message here, the rest comes from the caller.
     */
    fun buildSaveMessageItemObject(
        item: AIMPubMessage,
        createdAt: Long,
        isReadPrivate: Boolean,
        customContent: AIMMsgCustomContent
    ): MessageContextItemObject {
        val userId = item.sender
        val messageId = item.mid
        val isRead: Boolean = isReadPrivate

        val userAvatarUrl: String = handlerUserAvatar(userId)
        val contentTitle: String = customContent.title
        return MessageContextItemObject(
            messageId,
            createdAt,
            isRead,
            userId,
            userAvatarUrl,
            contentTitle
        )
    }

}
