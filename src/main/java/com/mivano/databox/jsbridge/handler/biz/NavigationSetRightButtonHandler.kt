/*
 * Lets the web page set the right side of the current activity's navigation bar, and reports the
 * outcome through the bridge callback. It takes the active activity from AppContext and parses the
 * JSON request into icons and a title. Icons take precedence over the title, and a request with
 * neither clears both.
 */
package com.mivano.databox.jsbridge.handler.biz

import androidx.appcompat.app.AppCompatActivity
import com.mivano.common.log.TraceUtil
import com.mivano.common.util.FastJsonProxy
import com.mivano.databox.jsbridge.BridgeResponse
import com.mivano.databox.jsbridge.request.SetRightButtonRequest
import com.mivano.databox.library.AppContext
import com.mivano.databox.webview.jsbridge.BridgeWebViewActivity
import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.NativeCallFunction

class NavigationSetRightButtonHandler : BridgeHandler {
    override fun handler(
        handleName: String?,
        requestData: String?,
        pageUrl: String?,
        callbackFunc: NativeCallFunction?
    ) {
        // If there is no current activity, or it is not an AppCompatActivity, the method returns
        // silently without calling back.
        val currentActiveActivity = AppContext.instance?.currentActiveActivity ?: return
        val activity = currentActiveActivity as? AppCompatActivity ?: return
        val request = try {
            FastJsonProxy.parseObject(requestData, SetRightButtonRequest::class.java)
        } catch (e: Exception) {
            TraceUtil.error("NavigationSetTitleHandler", "parseObject", e)
            null
        } ?: return
        val icons = request.icons
        val title = request.title
        // Only BridgeWebViewActivity can host the button; any other activity reports success
        // false.
        if (activity !is BridgeWebViewActivity) {
            callbackFunc?.onCallBack(BridgeResponse(data = mapOf("success" to false)))
        } else if (!icons.isNullOrEmpty()) {
            // The callback runs inside the lambda given to setRightIcons, so it fires whenever the
            // activity invokes it, with the index it passes.
            activity.setRightIcons(icons) { index ->
                callbackFunc?.onCallBack(BridgeResponse(data = mapOf("success" to true, "buttonIndex" to index)))
            }
        } else if (!title.isNullOrEmpty()) {
            activity.setRightTitle(title) {
                callbackFunc?.onCallBack(BridgeResponse(data = mapOf("success" to true)))
            }
        } else {
            // With neither icons nor title, both are cleared and success is reported at once.
            activity.setRightTitle(null)
            activity.setRightIcons(emptyList())
            callbackFunc?.onCallBack(BridgeResponse(data = mapOf("success" to true)))
        }
    }
}
