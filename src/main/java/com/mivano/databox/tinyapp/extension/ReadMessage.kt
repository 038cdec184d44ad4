/*
 * Marks the given message ids of a conversation as read. The bridge caller gets true on success,
 * or UNKNOWN_ERROR if the call throws.
 */
package com.mivano.databox.tinyapp.extension

import com.mivano.databox.community.message.MessageManager
import com.github.lzyzsd.jsbridge.NativeCallFunction

suspend fun readMessage(
    conversationId: String?,
    mids: List<String>?,
    impl: YunPanAppApiImpl,
    bridgeCallback: NativeCallFunction?
) {
    try {
        MessageManager.readMessage(conversationId, mids)
        impl.sendResponse(bridgeCallback, true)
    } catch (e: Exception) {
        bridgeCallback?.let { impl.sendResponse(it, YunPanAppApiImpl.UNKNOWN_ERROR) }
    }
}
