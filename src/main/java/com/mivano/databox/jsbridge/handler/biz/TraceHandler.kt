/*
 * Forwards analytics events from web pages to SpmUtil. The handler parses a TraceRequest and
 * dispatches on traceType to a click, page-enter, page-leave or manual-exposure call, passing the
 * page spm, page name, event name and extras. It then replies success. An unsupported type still
 * replies success, but with a message. A current AppCompatActivity is required for every type, not
 * only the page events that use it.
 */
package com.mivano.databox.jsbridge.handler.biz

import androidx.appcompat.app.AppCompatActivity
import com.mivano.common.log.TraceUtil
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.FastJsonProxy
import com.mivano.databox.jsbridge.BridgeResponse
import com.mivano.databox.jsbridge.request.TraceRequest
import com.mivano.databox.library.AppContext
import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.NativeCallFunction

/**
 * web用于埋点的拦截处理
 */
class TraceHandler : BridgeHandler {

    override fun handler(handlerName: String?, data: String?, pageUrl: String?, function: NativeCallFunction?) {

        // The handler returns here without replying, even for click and exposure events, which
        // never use the activity.
        val activity = AppContext.getInstance()?.currentActiveActivity as? AppCompatActivity ?: return

        val request: TraceRequest = try {
            FastJsonProxy.parseObject(data, TraceRequest::class.java)
        } catch (e: Exception) {
            TraceUtil.error("TraceHandler", "parseObject", e)
            function?.onCallBack(
                BridgeResponse(
                    data = mapOf(
                        "message" to "parseObject data error",
                        "success" to false
                    )
                )
            )
            // Null after the failure reply makes the elvis below return, so no event is recorded.
            null
        } ?: return

        // Matching is an exact string comparison against the companion constants; a null or
        // unknown traceType falls to else.
        when (request.traceType) {
            TYPE_CLICK -> { // 点击
                SpmUtil.click(request.pageSpm, request.pageName, request.eventName, request.extras)
            }
            TYPE_PAGE_ENTER -> { // 页面进入
                SpmUtil.trackPageEnter(activity, request.pageName, request.pageSpm, request.extras)
            }
            TYPE_PAGE_LEAVE -> { // 页面离开
                SpmUtil.trackPageLeave(activity, request.pageName, request.pageSpm, request.extras)
            }
            TYPE_EXPOSURE -> { // 手动曝光
                SpmUtil.exposureManual(request.pageSpm, request.pageName, request.eventName, null, null,
                    request.extras)
            }
            else -> {
                // An unknown type is still reported as success true, with the message "not support
                // type".
                function?.onCallBack(
                    BridgeResponse(
                        data = mapOf(
                            "message" to "not support type",
                            "success" to true
                        )
                    )
                )
                // Returning here keeps the plain success reply below from being sent as a second
                // callback.
                return
            }
        }
        // This point is reached only after one of the four known event types has been recorded.
        function?.onCallBack(
            BridgeResponse(
                data = mapOf(
                    "success" to true,
                )
            )
        )
    }

    /**
     * These strings are the traceType values the web side must send to select each event kind.
     */
    companion object {
        const val TYPE_CLICK = "click" // 点击
        const val TYPE_EXPOSURE = "exposure" // 手动曝光
        const val TYPE_PAGE_ENTER = "page_enter" // 页面进入
        const val TYPE_PAGE_LEAVE = "page_leave" // 页面离开
    }
}
