/*
 * Tells the web page whether the current active activity is showing in night mode.
 */
package com.mivano.databox.jsbridge.handler.device

import android.content.res.Configuration
import com.mivano.databox.jsbridge.BridgeResponse
import com.mivano.databox.library.AppContext
import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.NativeCallFunction

/***
 * 是否是暗黑模式
 */
class SystemThemeDarkModeHandler : BridgeHandler {

    override fun handler(handleName: String?, requestData: String?, pageUrl: String?, callBackFunc: NativeCallFunction?) {

        val context = AppContext.getInstance()?.currentActiveActivity
        // Masking uiMode keeps only the night bits, so UI_MODE_NIGHT_NO, an undefined mode or a
        // null activity all map to false.
        val isDark = when (context?.resources?.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK)) {
            Configuration.UI_MODE_NIGHT_YES -> true
            else -> false
        }
        val response = BridgeResponse(data = mapOf("isDark" to isDark))
        callBackFunc?.onCallBack(response)
    }
}
