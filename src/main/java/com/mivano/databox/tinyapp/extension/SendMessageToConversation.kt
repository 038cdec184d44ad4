/*
 * Sends a message with the given content to the listed receivers and returns the sent message, as
 * JSON, to the bridge caller.
 */
package com.mivano.databox.tinyapp.extension

import com.mivano.databox.community.conversation.ConversationHelper
import com.mivano.databox.community.message.MessageManager
import com.github.lzyzsd.jsbridge.NativeCallFunction

suspend fun sendMessageToConversation(
    appCid: String?,
    receiverIds: List<String>,
    jsonData: String?,
    title: String?,
    summary: String?,
    type: Int?,
    callbackCtx: Map<String, String>?,
    bridgeCallback: NativeCallFunction?,
    impl: YunPanAppApiImpl
) {
    try {
        val result =
            MessageManager.sendMessage(appCid, receiverIds, jsonData, title, summary, type, callbackCtx)
        // A null result is answered with UNKNOWN_ERROR rather than an error code.
        if (result == null) {
            bridgeCallback?.let { impl.sendResponse(it, YunPanAppApiImpl.UNKNOWN_ERROR) }
        } else {
            // The reply holds a single "message" key with the sent message's JSON form.
            val map = HashMap<String, Any?>()
            map["message"] = ConversationHelper.toJson(result)
            impl.sendResponse(bridgeCallback, map)
        }
    } catch (e: Exception) {
        // Exceptions become error code "3", with the exception's toString text as the message.
        bridgeCallback?.let { impl.sendErrorResponse(it, "3", e.toString()) }
    }
}
