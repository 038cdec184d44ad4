/*
 * A list item with no data that only reports TYPE_PLACEHOLDER.
 */
package com.mivano.databox.community.conversation.adapter.objects

class ConversationMessagePlaceholderItemObject : ConversationMessageItemObject() {
    override fun getItemType(): Int = TYPE_PLACEHOLDER
}
