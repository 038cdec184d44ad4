/*
 * Requests an extraction code for a share and passes the returned string to the listener. A
 * PanException is reported through onException with its code and message.
 */
package com.mivano.databox.data.center

import com.mivano.databox.client.RemoteRpc
import com.mivano.databox.idl.model.ShareExtractCodeRequest
import com.mivano.common.exception.PanException
import unnamed.RpcListener

suspend fun shareExtractCode(
    listener: RpcListener<String?>,
    shareExtractCodeRequest: ShareExtractCodeRequest
) {
    try {
        val extractCode = RemoteRpc.shareExtractCode(
            shareExtractCodeRequest
        )
        listener.onSuccess(extractCode)
    } catch (e: PanException) {
        listener.onException(e.getCode(), e.message)
    }
}
