/*
 * Creates a document from a page request through KingsoftUtil, then closes the current page. The
 * JSON request is copied field by field into a KingsoftRequest. After createFile returns, the
 * activity is finished and the page gets success with action redirect.
 */
package com.mivano.databox.jsbridge.handler.biz

import androidx.appcompat.app.AppCompatActivity
import com.mivano.common.log.TraceUtil
import com.mivano.common.util.FastJsonProxy
import com.mivano.databox.filepages.document.util.KingsoftUtil
import com.mivano.databox.filepages.service.idl.KingsoftRequest
import com.mivano.databox.jsbridge.BridgeResponse
import com.mivano.databox.jsbridge.request.OpenApiRequest
import com.mivano.databox.library.AppContext
import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.NativeCallFunction

/**
 * <pre>
 * 打开创建Office文件
 * </pre>
 */
class OpenApiCreateHandler: BridgeHandler {
    override fun handler(
        handleName: String?,
        requestData: String?,
        pageUrl: String?,
        callbackFunc: NativeCallFunction?
    ) {
        // The method returns with no callback when there is no AppCompatActivity to work with.
        val currentActiveActivity = AppContext.instance?.currentActiveActivity ?: return
        val activity = currentActiveActivity as? AppCompatActivity ?: return
        // One try block covers parsing, building the request and file creation. A failure in any
        // of them is logged and answered with success false and an empty message.
        try {
            val request: OpenApiRequest = FastJsonProxy.parseObject(requestData, OpenApiRequest::class.java)
            // The arguments are positional, so they must follow the constructor's parameter order.
            val kingsoftRequest = KingsoftRequest(
                request.type,
                request.size,
                request.name,
                request.driveId,
                request.parentFileId,
                request.app,
                request.fileExtension
            )
            KingsoftUtil.createFile(activity, kingsoftRequest)
            val response = BridgeResponse(data = mapOf("success" to true, "message" to "", "action" to "redirect"))
            // Finishing comes before the callback, so the response is sent after the hosting
            // activity has begun to close.
            activity.finish()
            callbackFunc?.onCallBack(response)
        } catch (e: Exception) {
            TraceUtil.error("OpenApiCreateHandler", "parseObject", e)
            callbackFunc?.onCallBack(BridgeResponse(data = mapOf("message" to "", "success" to false)))
        }
    }
}
