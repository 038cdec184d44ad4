/*
 * Answers a web page's bridge request for clipboard contents by reading the activity's plain-text
 * clipboard and calling back once with the result.
 */
package io.alicloud.databox.jsbridge

import android.app.Activity
import com.mivano.databox.jsbridge.BridgeResponse
import com.mivano.databox.library.util.getClipboardPlainText
import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.NativeCallFunction

class GetClipboardData(var activity: Activity) : BridgeHandler {

    override fun handler(
        handlerName: String?,
        data: String?,
        pageUrl: String?,
        function: NativeCallFunction?
    ) {
        val plainText = activity.getClipboardPlainText()
        // The same plain text fills both keys, so the html entry holds no markup and matches the
        // text entry.
        val requestData: Map<String, String?> =
            mapOf("text" to plainText, "html" to plainText)
        val response = BridgeResponse(null, requestData)
        function?.onCallBack(response)
    }

}
