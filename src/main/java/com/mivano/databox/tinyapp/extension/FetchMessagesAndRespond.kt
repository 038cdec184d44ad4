package com.mivano.databox.tinyapp.extension

import com.mivano.databox.community.conversation.ConversationHelper
import com.mivano.databox.community.message.MessageManager
import com.github.lzyzsd.jsbridge.NativeCallFunction

/**
 * Loads a page of messages of a conversation and reports them as JSON to the bridge callback.
 */
suspend fun fetchMessagesAndRespond(conversationId: String?, limit: Int?, cursor: Long?, impl: YunPanAppApiImpl, bridgeCallback: NativeCallFunction?) {
    try {
        // p.first is the hasMore flag, p.second the messages; a null limit or cursor is passed
        // through.
        val p = MessageManager.loadMessageList(conversationId, limit, cursor)
        impl.sendResponse(
            bridgeCallback,
            hashMapOf(
                "hasMore" to p.first,
                "messages" to p.second?.map { m -> ConversationHelper.toJson(m) })
        )
    } catch (e: Exception) {
        // Any failure sends UNKNOWN_ERROR, never a partial page, and only when a callback exists.
        bridgeCallback?.let {
            impl.sendResponse(it, YunPanAppApiImpl.UNKNOWN_ERROR)
        }
    }
}
