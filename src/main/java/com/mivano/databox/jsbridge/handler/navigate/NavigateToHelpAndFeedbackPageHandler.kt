/*
 * Answers a bridge call by asking MainModuleApi to open the feedback page on the current
 * foreground activity, then reporting success to the web page.
 */
package com.mivano.databox.jsbridge.handler.navigate

import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.jsbridge.BridgeResponse
import com.mivano.databox.library.AppContext
import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.NativeCallFunction

/**
 * 打开【帮助与反馈】
 */
class NavigateToHelpAndFeedbackPageHandler : BridgeHandler {
    override fun handler(
        handleName: String?,
        requestData: String?,
        pageUrl: String?,
        callBackFun: NativeCallFunction?
    ) {
        AppContext.instance?.currentActiveActivity?.let { activity ->
            MainModuleApi.getInstance()?.openFeedbackPage(activity)
            val response = BridgeResponse(
                data = mapOf(
                    "success" to true,
                    "message" to ""
                )
            )
            callBackFun?.onCallBack(response)
        }
    }
}
