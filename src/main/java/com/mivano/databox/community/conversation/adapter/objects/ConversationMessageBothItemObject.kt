/*
 * Base for messages from either side of the chat, holding the sender, its avatar and an optional
 * delivery status.
 */
package com.mivano.databox.community.conversation.adapter.objects

abstract class ConversationMessageBothItemObject(
    messageId: String,
    messageCreateAt: Long,
    val isMine: Boolean,
    val sendId: String,
    var sendAvatarUrl: String?,
    val status: Status? = null
) : ConversationMessageIMItemObject(messageId, messageCreateAt)
