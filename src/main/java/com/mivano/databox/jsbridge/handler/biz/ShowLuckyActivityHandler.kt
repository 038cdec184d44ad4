/*
 * Answers its bridge call with a fixed success reply, whatever the request says.
 */
package com.mivano.databox.jsbridge.handler.biz

import com.mivano.common.util.FastJsonProxy
import com.mivano.databox.jsbridge.ADriveBridgeWebView
import com.mivano.databox.jsbridge.BridgeResponse
import com.mivano.databox.jsbridge.LaterInitBridgeHandler
import com.github.lzyzsd.jsbridge.NativeCallFunction

class ShowLuckyActivityHandler(bridgeWebView: ADriveBridgeWebView?) : LaterInitBridgeHandler(bridgeWebView) {

    override fun handler(handlerName: String?, data: String?, pageUrl: String?, callback: NativeCallFunction?) {
        // If the data is malformed and parsing throws, the exception leaves the handler before the
        // reply below is sent.
        FastJsonProxy.parseObject(data)
        callback?.onCallBack(BridgeResponse(data = mapOf("success" to true)))
    }
}
