/*
 * Answers a bridge call by opening the Flutter page question_feedback_page on the current
 * foreground activity and then reporting success, ignoring the request data.
 */
package com.mivano.databox.jsbridge.handler.navigate

import com.mivano.databox.flutter.DTFlutterManager
import com.mivano.databox.jsbridge.BridgeResponse
import com.mivano.databox.library.AppContext
import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.NativeCallFunction

class NavigateToFeedbackHandler : BridgeHandler {
    override fun handler(
        handleName: String?,
        requestData: String?,
        pageUrl: String?,
        callBackFunc: NativeCallFunction?
    ) {
        val response = BridgeResponse(
            data = mapOf(
                "success" to true,
                "message" to ""
            )
        )
        AppContext.instance?.currentActiveActivity?.let { activity ->
            DTFlutterManager.getInstance()
                .openFlutterPage(
                    activity,
                    "question_feedback_page"
                )
            // The callback sits inside let, so when no activity is active the web page gets no
            // reply at all.
            callBackFunc?.onCallBack(response)
        }

    }
}
