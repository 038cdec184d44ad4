/*
 * Holds a system text message, shown with the TYPE_SYSTEM_TEXT row layout.
 */
package com.mivano.databox.community.conversation.adapter.objects

class ConversationMessageSystemItemObject(
    messageId: String,
    messageCreateAt: Long,
    val context: String
) : ConversationMessageIMItemObject(messageId, messageCreateAt) {
    override fun getItemType(): Int = TYPE_SYSTEM_TEXT
}
