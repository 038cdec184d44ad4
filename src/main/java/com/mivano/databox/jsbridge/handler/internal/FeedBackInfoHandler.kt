/*
 * Collects feedback details for a web page: app and build versions, device brand and model, OS
 * version, login phone, user id and device identifier, all in one map. It needs an active
 * activity, which serves as the context for the device manager, and a logged-in user.
 */
package com.mivano.databox.jsbridge.handler.internal

import com.mivano.common.util.AppInfoUtil
import com.mivano.databox.account.user.getUserDeviceManger
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.jsbridge.BridgeResponse
import com.mivano.databox.library.AppContext
import com.mivano.databox.webview.jsbridge.BridgeResponseHelper
import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.NativeCallFunction
import com.taobao.login4android.Login

/**
 * 获取反馈信息的接口
 */
class FeedBackInfoHandler : BridgeHandler {
    override fun handler(handlerName: String?, data: String?, pageUrl: String?, function: NativeCallFunction?) {

        // With no active activity nothing runs and no reply is sent.
        AppContext.instance?.currentActiveActivity?.apply {
            val user = AccountModuleApi.getInstance().getUser()
            if (user != null) {
                // The model entry joins brand and OS model with a space, so brand "A" and model
                // "B" give "A B". The phone comes from the login module rather than from the user
                // object.
                val result = mapOf(
                    "app_ver" to AppInfoUtil.getAppVersion(),
                    "build_ver" to AppInfoUtil.getBuildId(),
                    "model" to "${AppInfoUtil.getBrand()} ${AppInfoUtil.getOSModel()}",
                    "system_ver" to AppInfoUtil.getOSVersion(),
                    "phone" to Login.getLoginPhone(),
                    "platform" to "Android",
                    "uid" to user.userId,
                    "utdid" to getUserDeviceManger(this).getUtdId()
                )
                function?.onCallBack(
                    BridgeResponse(
                        data = result
                    )
                )
            } else {
                // Without a user the page receives an error result carrying the message "user is
                // null" instead of the map.
                function?.onCallBack(BridgeResponseHelper.buildErrorResult(mapOf("message" to "user is null")))
            }
        }
    }
}
