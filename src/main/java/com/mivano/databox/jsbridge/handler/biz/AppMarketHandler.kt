/*
 * Opens the market detail page through IntentUtil's launchYunPanInAppMarketDetail, but only when
 * the current active activity is an AppCompatActivity. The value that call passes back is returned
 * to the page as "success". When there is no such activity, the callback is never called.
 */
package com.mivano.databox.jsbridge.handler.biz

import androidx.appcompat.app.AppCompatActivity
import com.mivano.common.util.IntentUtil
import com.mivano.databox.jsbridge.BridgeResponse
import com.mivano.databox.library.AppContext
import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.NativeCallFunction

class AppMarketHandler : BridgeHandler {
    override fun handler(
        handleName: String?,
        requestData: String?,
        pageUrl: String?,
        callBackFunction: NativeCallFunction?
    ) {
        (AppContext.instance?.currentActiveActivity as? AppCompatActivity)?.let {
            // Inside this lambda, `it` is the launch call's result, not the activity; it becomes
            // the "success" value sent to the page.
            IntentUtil.run { it.launchYunPanInAppMarketDetail {
                callBackFunction?.onCallBack(
                    BridgeResponse(
                        data = mapOf("success" to it)
                    )
                )
            } }
        }
    }
}
