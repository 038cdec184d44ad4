/*
 * Holds a plain text message from either side, and reports TYPE_BOTH_TITLE as its row type.
 */
package com.mivano.databox.community.conversation.adapter.objects

class ConversationMessageBothTextItemObject(
    messageId: String,
    messageCreateAt: Long,
    isMind: Boolean,
    sendId: String,
    sendAvatarUrl: String? = null,
    status: Status? = null,
    val context: String
) : ConversationMessageBothItemObject(
    messageId, messageCreateAt, isMind, sendId, sendAvatarUrl, status
) {
    override fun getItemType(): Int = TYPE_BOTH_TITLE
}
