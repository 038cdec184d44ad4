package com.mivano.databox.tinyapp.extension

import com.mivano.databox.community.message.MessageManager
import com.github.lzyzsd.jsbridge.NativeCallFunction

/**
 * Deletes the given messages of a conversation and reports the result to the bridge callback.
 */
suspend fun deleteMessageAndRespond(conversationId: String?, mids: List<String>?, yunPanAppApiImpl: YunPanAppApiImpl, bridgeCallback: NativeCallFunction?) {
    try {
        // Success is reported only after deleteMessage returns without throwing.
        MessageManager.deleteMessage(conversationId, mids)
        yunPanAppApiImpl.sendResponse(bridgeCallback, true)
    } catch (e: Exception) {
        // Any exception reports UNKNOWN_ERROR instead, and only when a callback exists.
        bridgeCallback?.let { yunPanAppApiImpl.sendResponse(it, YunPanAppApiImpl.UNKNOWN_ERROR) }
    }
}
