/*
 * Loads a conversation's red-point count and returns it over the JS bridge as a map with key
 * "result", or sends the unknown-error reply if loading throws.
 */
package com.mivano.databox.tinyapp.extension

import com.mivano.databox.community.message.MessageManager
import com.github.lzyzsd.jsbridge.NativeCallFunction

/**
 * 加载会话红点数并通过桥回调返回
 */
suspend fun getRedPoint(
    impl: YunPanAppApiImpl,
    conversationId: String?,
    bridgeCallback: NativeCallFunction?
) {
    try {
        // A null count from the manager is sent as 0.
        val result = MessageManager.loadConversationRedPoint(conversationId) ?: 0
        bridgeCallback?.let {
            impl.sendResponse(
                it,
                hashMapOf<String, Any>(
                    "result" to result
                )
            )
        }
    } catch (e: Exception) {
        bridgeCallback?.let { impl.sendResponse(it, YunPanAppApiImpl.UNKNOWN_ERROR) }
    }
}
