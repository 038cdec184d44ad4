/*
 * Holds a message of unrecognised kind, and reports TYPE_SYSTEM_TEXT so it renders like a system
 * text row.
 */
package com.mivano.databox.community.conversation.adapter.objects

class ConversationMessageUnknownItemObject(
    messageId: String,
    messageCreateAt: Long,
    val context: String
) : ConversationMessageIMItemObject(messageId, messageCreateAt) {
    override fun getItemType(): Int = TYPE_SYSTEM_TEXT
}
