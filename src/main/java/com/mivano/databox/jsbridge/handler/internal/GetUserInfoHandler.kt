/*
 * Replies to a web page with the logged-in user's profile fields, the login phone and success
 * true. With no user, the reply holds only success false.
 */
package com.mivano.databox.jsbridge.handler.internal

import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.jsbridge.BridgeResponse
import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.NativeCallFunction
import com.taobao.login4android.Login

/**
 * 获取个人信息的接口
 */
class GetUserInfoHandler : BridgeHandler {
    /**
     * No activity is needed here, so a reply is sent whenever the callback is non-null.
     */
    override fun handler(handleName: String?, requestData: String?, pageUrl: String?, callBackFunction: NativeCallFunction?) {
        val user = AccountModuleApi.getInstance().getUser()
        if (user != null) {
            // The phone is read from the login module rather than from the user object. The other
            // fields are passed through as the user object holds them.
            val result = mapOf(
                "avatar" to user.avatar,
                "nickName" to user.nickName,
                "phone" to Login.getLoginPhone(),
                "role" to user.role,
                "state" to user.state,
                "userId" to user.userId,
                "userName" to user.userName,
                "success" to true
            )
            callBackFunction?.onCallBack(
                BridgeResponse(
                    data = result
                )
            )
        } else {
            val result = mapOf(
                "success" to false
            )
            callBackFunction?.onCallBack(
                BridgeResponse(
                    data = result
                )
            )
        }

    }
}
