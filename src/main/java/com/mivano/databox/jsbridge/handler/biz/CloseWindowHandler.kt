/*
 * Handles "biz.navigation.close" by closing the most specific container it finds, trying them in
 * order. An inner web view is closed through an RxBus event. Otherwise, an activity implementing
 * ForwardingWebViewContainerControl closes through its delegate using delta, and a plain Activity
 * is finished. Any other method name, or the absence of an activity, answers success false.
 */
package com.mivano.databox.jsbridge.handler.biz

import android.app.Activity
import com.mivano.common.log.TraceUtil
import com.mivano.common.util.FastJsonProxy
import com.mivano.databox.exchanger.event.web.CloseInnerWebViewEvent
import com.mivano.databox.jsbridge.ADriveBridgeWebView
import com.mivano.databox.jsbridge.BridgeResponse
import com.mivano.databox.jsbridge.LaterInitBridgeHandler
import com.mivano.databox.jsbridge.request.CloseRequest
import com.mivano.databox.library.AppContext
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.webview.jsbridge.ForwardingWebViewContainerControl
import com.github.lzyzsd.jsbridge.NativeCallFunction

/**
 * 优先级的关系链如下：
 * sdk内部管理的多层级webview（层级最高）：
 * ForwardingWebViewContainerControl 容器：
 * activity：
 */
class CloseWindowHandler(bridgeWebView: ADriveBridgeWebView?) :
    LaterInitBridgeHandler(bridgeWebView) {
    override fun handler(
        handlerName: String?,
        data: String?,
        pageUrl: String?,
        callback: NativeCallFunction?
    ) {
        when (handlerName) {
            "biz.navigation.close" -> {
                closeWindow(data, callback)
            }
            else -> {
                callback?.onCallBack(
                    BridgeResponse(
                        data = mapOf("success" to false, "message" to "No such method")
                    )
                )
            }
        }
    }

    fun closeWindow(data: String?, callback: NativeCallFunction?) {
        val result = mutableMapOf<String, Any?>("success" to false)
        val closeResult = mapOf("success" to true)
        // A parse failure is logged and treated as no request, so the defaults apply: delta 1 and
        // not an inner web view.
        val request = try {
            FastJsonProxy.parseObject(data, CloseRequest::class.java)
        } catch (e: Exception) {
            TraceUtil.error("CloseWindowHandler", "parseObject", e)
            null
        }
        // delta may arrive in several forms. An Int is used as is, a Double is truncated (2.0
        // becomes 2), and a String is parsed ("3" becomes 3, "x" becomes 1). Any other type, or a
        // missing value, becomes 1.
        val delta =
            when (val delta = request?.delta
                ?: 1) {
                is Int -> delta
                is Double -> delta.toInt()
                is String -> delta.toIntOrNull() ?: 1
                else -> 1
            }
        val isInnerWebView =
            request?.isInnerWebView ?: false

        // The web view's own context takes precedence; the current active activity is used only
        // when there is no web view.
        val mActivity = bridgeWebView?.context ?: AppContext.instance?.currentActiveActivity
        // The inner flag wins over both activity checks, and delta is used only by the container
        // branch.
        if (isInnerWebView) {
            RxBusUtil.send(CloseInnerWebViewEvent())
            callback?.onCallBack(BridgeResponse(data = closeResult))
        } else if (mActivity is ForwardingWebViewContainerControl) {
            mActivity.webViewContainerDelegate.onClose(delta)
            callback?.onCallBack(BridgeResponse(data = closeResult))
        } else if (mActivity is Activity) {
            mActivity.finish()
            callback?.onCallBack(BridgeResponse(data = closeResult))
        } else {
            // Reached when no activity can be found, so nothing is closed.
            callback?.onCallBack(BridgeResponse(data = result))
        }

    }
}
