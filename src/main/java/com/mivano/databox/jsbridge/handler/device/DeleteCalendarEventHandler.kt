/*
 * Refuses the web page's delete-calendar-event request: it shows an operation-failed toast and
 * reports failure, ignoring the request data.
 */
package com.mivano.databox.jsbridge.handler.device

import com.mivano.databox.R
import com.mivano.databox.jsbridge.BridgeResponse
import com.mivano.databox.library.widgets.CustomToast
import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.NativeCallFunction

/**
 * 删除系统日历事件(当前不支持，直接提示并返回失败)
 */
class DeleteCalendarEventHandler : BridgeHandler {

    override fun handler(handlerName: String?, data: String?, pageUrl: String?, function: NativeCallFunction?) {
        CustomToast.showToast(R.string.operation_failed)
        // With a null callback only the toast appears, and the page gets no reply.
        function?.onCallBack(BridgeResponse(data = mapOf("success" to false, "message" to "not support delete calendar event")))
    }
}
