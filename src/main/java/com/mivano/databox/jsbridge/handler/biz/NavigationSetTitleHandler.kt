/*
 * Sets the current activity's navigation title from a JSON request and tells the page whether it
 * worked. Only a BridgeWebViewActivity accepts the title; any other AppCompatActivity reports
 * success false.
 */
package com.mivano.databox.jsbridge.handler.biz

import androidx.appcompat.app.AppCompatActivity
import com.mivano.common.log.TraceUtil
import com.mivano.common.util.FastJsonProxy
import com.mivano.databox.jsbridge.BridgeResponse
import com.mivano.databox.jsbridge.request.SetTitleRequest
import com.mivano.databox.library.AppContext
import com.mivano.databox.webview.jsbridge.BridgeWebViewActivity
import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.NativeCallFunction

class NavigationSetTitleHandler : BridgeHandler {
    override fun handler(
        handleName: String?,
        requestData: String?,
        pageUrl: String?,
        callbackFunc: NativeCallFunction?
    ) {
        // A missing activity, or one that is not an AppCompatActivity, ends the call silently with
        // no callback.
        val currentActiveActivity = AppContext.instance?.currentActiveActivity ?: return
        val activity = currentActiveActivity as? AppCompatActivity ?: return
        // Parse errors are logged, and the call then returns without answering the page.
        val request = try {
            FastJsonProxy.parseObject(requestData, SetTitleRequest::class.java)
        } catch (e: Exception) {
            TraceUtil.error("NavigationSetTitleHandler", "parseObject", e)
            null
        } ?: return
        val title = request.title
        if (activity is BridgeWebViewActivity) {
            // The title can be null here, because it is passed on without a check.
            activity.setTitle(title)
            callbackFunc?.onCallBack(BridgeResponse(data = mapOf("success" to true)))
        } else {
            callbackFunc?.onCallBack(BridgeResponse(data = mapOf("success" to false)))
        }
    }
}
