package com.mivano.databox.community.message.adapter.objects

import com.mivano.databox.community.message.model.MessageButtonModel

/**
 * A message that opens schemaUrl when clicked and may carry a button of its own.
 */
class MessageContextActionItemObject(
    messageId: String,
    createdAt: Long,
    isRead: Boolean,
    userId: String,
    senderAvatar: String,
    title: String,
    val schemaUrl: String?,
    val buttonModel: MessageButtonModel?
) : MessageContextItemObject(messageId, createdAt, isRead, userId, senderAvatar, title)
