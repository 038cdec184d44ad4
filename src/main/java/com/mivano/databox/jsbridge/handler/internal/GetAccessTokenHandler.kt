/*
 * Returns the current access token to a web page as a map holding the token and a success flag.
 * Without a logged-in user it replies with an empty token and success false, and no token is
 * fetched.
 */
package com.mivano.databox.jsbridge.handler.internal

import android.text.TextUtils
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.jsbridge.BridgeResponse
import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.NativeCallFunction

/**
 * 获取访问令牌的接口
 */
class GetAccessTokenHandler : BridgeHandler {
    override fun handler(handleName: String?, requestData: String?, pageUrl: String?, callBackFunction: NativeCallFunction?) {
        if (AccountModuleApi.getInstance().getUser() == null) {
            val result = mapOf(
                "accessToken" to "",
                "success" to false
            )
            callBackFunction?.onCallBack(
                BridgeResponse(
                    data = result
                )
            )
            return
        }
        val accessToken = AccountModuleApi.getInstance().getAccessToken()
        // Success is true only for a non-empty token. A null or empty token gives false, and that
        // value is still passed back as the token.
        val result = mapOf(
            "accessToken" to accessToken,
            "success" to TextUtils.isEmpty(accessToken).not()
        )
        callBackFunction?.onCallBack(
            BridgeResponse(
                data = result
            )
        )
    }
}
