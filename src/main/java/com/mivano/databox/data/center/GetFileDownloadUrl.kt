/*
 * Asks RemoteRpc for a file download URL and reports the response, or a PanException's code and
 * message, to the listener.
 */
package com.mivano.databox.data.center

import com.mivano.databox.client.RemoteRpc
import com.mivano.databox.idl.model.GetFileDownloadUrlRequest
import com.mivano.common.exception.PanException
import unnamed.ResultListener

suspend fun getFileDownloadUrl(listener: ResultListener?, request: GetFileDownloadUrlRequest) {
    // With a null listener the function returns before any RPC is made, since nothing could
    // receive the result.
    listener ?: return
    try {
        val response = RemoteRpc.getFileDownloadUrl(request)
        listener.onSuccess(response)
    } catch (e: PanException) {
        listener.onException(e.getCode(), e.message)
    }
}
