/*
 * Uploads the recent logs through UploadTraceUtil and reports the outcome to the page: success
 * true with the returned url, or success false with the exception's message.
 */
package com.mivano.databox.jsbridge.handler.internal

import com.mivano.databox.develop.uploadtrace.UploadTraceUtil
import com.mivano.databox.jsbridge.BridgeResponse
import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.NativeCallFunction

/**
 * js bridge 上传最近5天日志
 */
class UploadLogHandler : BridgeHandler {

    override fun handler(
        handleName: String?,
        requestData: String?,
        pageUrl: String?,
        callBackFunction: NativeCallFunction?
    ) {
        UploadTraceUtil.uploadLogOfLastFiveDay(object : UploadTraceUtil.UploadTraceCallback {
            override fun onSuccess(url: String?) {
                val bridgeData = BridgeResponse(data = mapOf("success" to true, "url" to url))
                callBackFunction?.onCallBack(bridgeData)
            }

            // Both url and msg may be null and are passed on as they are; a null error gives a
            // null msg.
            override fun onFail(error: Exception?) {
                val bridgeData =
                    BridgeResponse(data = mapOf("success" to false, "msg" to error?.message))
                callBackFunction?.onCallBack(bridgeData)
            }
        })
    }
}
