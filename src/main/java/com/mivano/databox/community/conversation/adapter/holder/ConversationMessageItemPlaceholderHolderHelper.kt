/*
 * Declares a helper with no bindings of its own, so all of its behaviour comes from
 * BaseConversationMessageItemHolderHelper.
 */
package com.mivano.databox.community.conversation.adapter.holder

import com.mivano.databox.community.conversation.adapter.ConversationMessageListAdapter

class ConversationMessageItemPlaceholderHolderHelper(callback: ConversationMessageListAdapter.ConversationMessageListAdapterCallback) :
    BaseConversationMessageItemHolderHelper(callback)
