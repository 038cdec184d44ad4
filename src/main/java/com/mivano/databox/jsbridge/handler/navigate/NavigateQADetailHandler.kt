/*
 * Handles a bridge call from a web page by parsing the JSON request into a QADetailRequest and
 * opening the Flutter page common_faq_page with its ask and type fields. A parse exception is
 * logged and answered with success false, while a null parse result or a missing foreground
 * activity ends the call with no reply.
 */
package com.mivano.databox.jsbridge.handler.navigate

import com.mivano.common.log.TraceUtil
import com.mivano.common.util.FastJsonProxy
import com.mivano.databox.flutter.DTFlutterManager
import com.mivano.databox.jsbridge.BridgeResponse
import com.mivano.databox.jsbridge.request.QADetailRequest
import com.mivano.databox.library.AppContext
import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.NativeCallFunction

/**
 * 跳转到问答详情页
 */
class NavigateQADetailHandler : BridgeHandler {
    override fun handler(
        handleName: String?,
        requestData: String?,
        pageUrl: String?,
        callBackFunction: NativeCallFunction?
    ) {
        // With no foreground activity there is nothing to open the page on, so it returns before
        // parsing and the callback is never invoked.
        val currentActivity = AppContext.instance?.currentActiveActivity ?: return
        val request = try {
            FastJsonProxy.parseObject(requestData, QADetailRequest::class.java)
        } catch (e: Exception) {
            TraceUtil.error("NavigateQADetailHandler", "parseObject", e)
            callBackFunction?.onCallBack(
                BridgeResponse(
                    data = mapOf(
                        "message" to "",
                        "success" to false
                    )
                )
            )
            return
        } ?: return
        val response = BridgeResponse(
            data = mapOf(
                "success" to true,
                "message" to ""
            )
        )
        // The trailing null is passed as openFlutterPage's fourth argument, after the activity,
        // page name and parameter map.
        DTFlutterManager.getInstance().openFlutterPage(
            currentActivity,
            "common_faq_page",
            mapOf(
                "ask" to request.ask,
                "type" to request.type
            ),
            null
        )
        // Success is sent once openFlutterPage returns.
        callBackFunction?.onCallBack(response)
    }
}
