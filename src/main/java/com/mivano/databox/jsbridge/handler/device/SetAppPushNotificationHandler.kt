/*
 * Handles the web page's request to turn on push notifications: if they are already on it confirms
 * with a toast, otherwise it reports failure and asks the user to enable them.
 */
package com.mivano.databox.jsbridge.handler.device

import com.mivano.common.util.NotificationHelper
import com.mivano.databox.R
import com.mivano.databox.jsbridge.BridgeResponse
import com.mivano.databox.library.AppContext
import com.mivano.databox.library.widgets.CustomToast
import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.NativeCallFunction

/**
 * 设置app消息推送开关状态
 */
class SetAppPushNotificationHandler : BridgeHandler {

    override fun handler(handlerName: String?, data: String?, pageUrl: String?, function: NativeCallFunction?) {
        val enabled = AppContext.getInstance()?.currentActiveActivity?.let {
            val enabled = NotificationHelper.notificationsEnabled(it)
            if (!enabled) {
                // The reply goes out before requestNotification runs, so it reflects only the
                // state at call time.
                function?.onCallBack(BridgeResponse(data = mapOf("success" to false)))
                NotificationHelper.run { it.requestNotification() }
            }
            enabled
        } ?: false
        if (enabled) {
            CustomToast.showToast(R.string.yp_has_been_open_push_setting)
            function?.onCallBack(BridgeResponse(data = mapOf("success" to true)))
        }
    }
}
