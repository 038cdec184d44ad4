/*
 * WindVane plugin that hands the page's access token to JavaScript. The execute method sends the
 * action name to a handler, which checks the page URL against the bridge whitelist, reads the
 * token from the account module, and answers through the callback with a result or an error code.
 */
package com.mivano.databox.webview.windvane

import android.taobao.windvane.jsbridge.WVApiPlugin
import android.taobao.windvane.jsbridge.WVCallBackContext
import android.taobao.windvane.jsbridge.WVResult
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.jsbridge.handler.InternalHandler

class ALCloudDriveBridge : WVApiPlugin() {

    /**
     * Returning false for any other action tells WindVane this plugin did not handle it; a null
     * action also falls to false.
     */
    override fun execute(action: String?, params: String?, callback: WVCallBackContext?): Boolean {
        return when (action) {
            ACTION_GET_ACCESS_TOKEN -> {
                getAccessToken(callback)
                true
            }

            else -> false
        }
    }

    /**
     * 获取AccessToken
     * Only a page on the bridge white list gets it, as with internal.biz.getAccessToken.
     */
    private fun getAccessToken(callback: WVCallBackContext?) {
        if (!InternalHandler.isWhiteUrl(mWebView?.url)) {
            callback?.error("403")
            return
        }
        val accessToken = AccountModuleApi.getInstance().getAccessToken()
        // A missing token gives "404", kept apart from the "403" of a page that is not
        // whitelisted.
        if (accessToken.isNullOrEmpty()) {
            callback?.error("404")
            return
        }

        val result = WVResult()
        result.addData("access_token", accessToken)
        callback?.success(result)
    }


    companion object {
        //获取AccessToken
        private const val ACTION_GET_ACCESS_TOKEN = "getAccessToken"
    }

}
