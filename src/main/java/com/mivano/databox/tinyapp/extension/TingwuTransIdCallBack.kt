/*
 * Reports a transcription id for a drive file through the RPC client. On success it stores the id
 * through the file module and answers the bridge with true. On failure it answers with code "400".
 */
package com.mivano.databox.tinyapp.extension

import com.mivano.databox.exchanger.moduleinterface.FileModuleApi
import com.mivano.databox.pha.client.TinyAppRpc
import com.mivano.databox.pha.model.TingWuTransIdRequest
import com.github.lzyzsd.jsbridge.NativeCallFunction

suspend fun tingwuTransIdCallBack(
    driveId: String,
    fileId: String,
    transId: String,
    tingWuUid: String,
    impl: YunPanAppApiImpl,
    bridgeCallback: NativeCallFunction?
) {
    TinyAppRpc.transTingwuId(
        TingWuTransIdRequest(
            driveId,
            fileId,
            transId,
            tingWuUid
        )
    ).onSuccess {
        // If getInstance returns null, the id is not stored, but the caller still gets success.
        FileModuleApi.getInstance()?.putTransId(driveId, fileId, transId)
        impl.sendResponse(
            bridgeCallback,
            true
        )
    }.onFailure {
        // A null failure message is sent as the text "null" through toString.
        bridgeCallback?.let { callback ->
            impl.sendErrorResponse(
                callback,
                "400",
                it.message.toString()
            )
        }
    }
}
