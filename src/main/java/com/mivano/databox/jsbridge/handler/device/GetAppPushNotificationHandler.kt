/*
 * Reports to the web page whether notifications are enabled for the app, checked against the
 * current active activity.
 */
package com.mivano.databox.jsbridge.handler.device

import com.mivano.common.util.NotificationHelper
import com.mivano.databox.jsbridge.BridgeResponse
import com.mivano.databox.library.AppContext
import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.NativeCallFunction

/**
 * 获取app消息推送开关状态
 */
class GetAppPushNotificationHandler : BridgeHandler {

    override fun handler(handlerName: String?, data: String?, pageUrl: String?, function: NativeCallFunction?) {
        // With no AppContext instance or no active activity the check is skipped and enable is
        // reported as false.
        val notificationEnable = AppContext.getInstance()?.currentActiveActivity?.let { NotificationHelper.notificationsEnabled(it) } ?: false
        function?.onCallBack(BridgeResponse(data = mapOf("enable" to notificationEnable)))
    }
}
