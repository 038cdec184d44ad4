package com.mivano.databox.community.conversation.adapter.objects

class ConversationMessageUnknownItemObject(
    messageId: String,
    messageCreateAt: Long,
    val context: String
) : ConversationMessageIMItemObject(messageId, messageCreateAt) {
    /**
     * Unknown messages reuse the system text layout.
     */
    override val itemType: Int
        get() = TYPE_SYSTEM_TEXT
}
