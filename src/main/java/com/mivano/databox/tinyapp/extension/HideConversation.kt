/*
 * Hides a conversation through the message manager and replies true over the bridge; any exception
 * instead sends the unknown-error reply.
 */
package com.mivano.databox.tinyapp.extension

import com.mivano.databox.community.message.MessageManager
import com.github.lzyzsd.jsbridge.NativeCallFunction

/**
 * 隐藏会话并通过桥回调返回结果
 */
suspend fun hideConversation(
    conversationId: String?,
    impl: YunPanAppApiImpl,
    bridgeCallback: NativeCallFunction?
) {
    try {
        MessageManager.hideConversation(conversationId)
        val result = true
        // Reached only when hiding did not throw.
        impl.sendResponse(bridgeCallback, result)
    } catch (e: Exception) {
        bridgeCallback?.let { impl.sendResponse(it, YunPanAppApiImpl.UNKNOWN_ERROR) }
    }
}
