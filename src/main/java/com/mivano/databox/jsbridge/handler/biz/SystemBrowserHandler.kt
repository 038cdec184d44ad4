/*
 * Opens a URL from the web page in an outside app such as the browser. The handler takes the
 * current activity, parses an OpenRequest and tries launchAppWithUrl. If the launch fails but a
 * URL exists, the URL goes to the clipboard, a toast explains this, and the reply still reports
 * success. Only a missing or empty URL yields success false.
 */
package com.mivano.databox.jsbridge.handler.biz

import androidx.appcompat.app.AppCompatActivity
import com.mivano.common.log.TraceUtil
import com.mivano.common.util.FastJsonProxy
import com.mivano.common.util.IntentUtil
import com.mivano.databox.R
import com.mivano.databox.jsbridge.BridgeResponse
import com.mivano.databox.jsbridge.request.OpenRequest
import com.mivano.databox.library.AppContext
import com.mivano.databox.library.util.setClipboardPlainText
import com.mivano.databox.library.widgets.CustomToast
import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.NativeCallFunction

/**
 * @description 打开浏览器（默认浏览器、系统浏览器）
 */
class SystemBrowserHandler : BridgeHandler {

    override fun handler(
        handleName: String?,
        requestData: String?,
        pageUrl: String?,
        callBackFunction: NativeCallFunction?
    ) {
        // With no current AppCompatActivity the handler returns without replying.
        val activity = AppContext.getInstance()?.currentActiveActivity as? AppCompatActivity ?: return
        // A parse failure gives null here, so linkUrl is null and the launch below is still tried
        // with a null URL.
        val openRequest: OpenRequest? = try {
            FastJsonProxy.parseObject(requestData, OpenRequest::class.java)
        } catch (e: Exception) {
            TraceUtil.error("UtilOpenLinkHandler", "parseObject", e)
            null
        }

        val linkUrl = openRequest?.url
        // There are three outcomes. A successful launch gives success true. A failed launch with a
        // non-empty URL uses the clipboard fallback and also gives success true. Anything else
        // gives success false.
        val response =
            if (IntentUtil.run { activity.launchAppWithUrl(linkUrl) }) {
                // 打开成功
                BridgeResponse(
                    data = mapOf(
                        "success" to true,
                        "message" to "",
                    )
                )
            } else if (!linkUrl.isNullOrEmpty()) {
                // 打开失败，复制URL到剪切板
                activity.setClipboardPlainText(linkUrl)
                // The toast takes two string resources: the failure notice and the note that the
                // link was copied.
                CustomToast.showToast(R.string.open_browser_failed, R.string.open_browser_failed_degraded_clipboard)
                BridgeResponse(
                    data = mapOf(
                        "success" to true,
                        "message" to "open url is failed degraded use clipboard",
                    )
                )
            } else {
                BridgeResponse(
                    data = mapOf(
                        "success" to false,
                        "message" to "url is null or empty",
                    )
                )
            }
        // Exactly one of the three responses is sent, once.
        callBackFunction?.onCallBack(response)
    }
}
