package com.mivano.databox.community.conversation.adapter.objects

/**
 * Shares TYPE_SYSTEM_TEXT with unknown items.
 */
class ConversationMessageSystemItemObject(
    messageId: String,
    messageCreateAt: Long,
    val context: String
) : ConversationMessageIMItemObject(messageId, messageCreateAt) {
    override val itemType: Int
        get() = TYPE_SYSTEM_TEXT
}
