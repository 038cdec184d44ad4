/*
 * Fallback for calls naming no registered handler, like a 404: replies with errorCode "0" and
 * result {"success": false}, or nothing without a callback.
 */
package com.mivano.databox.jsbridge

import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.NativeCallFunction

/**
 * 默认的，相当于path 404
 */
class DefaultHandler : BridgeHandler {
    override fun handler(
        handlerName: String?,
        data: String?,
        pageUrl: String?,
        function: NativeCallFunction?
    ) {
        function?.onCallBack(BridgeResponse(data = mapOf("success" to false)))
    }
}
