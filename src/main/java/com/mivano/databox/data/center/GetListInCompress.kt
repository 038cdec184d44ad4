/*
 * Calls RemoteRpc.previewCompressList with the request and passes the response, or a
 * PanException's code and message, to the listener.
 */
package com.mivano.databox.data.center

import com.mivano.databox.client.RemoteRpc
import com.mivano.databox.idl.model.PreviewCompressListRequest
import com.mivano.common.exception.PanException
import unnamed.ResultListener

suspend fun getListInCompress(listener: ResultListener, request: PreviewCompressListRequest) {
    try {
        val response = RemoteRpc.previewCompressList(request)
        // onSuccess runs inside the try, so a PanException thrown from it also leads to
        // onException.
        listener.onSuccess(response)
    } catch (e: PanException) {
        listener.onException(e.getCode(), e.message)
    }
}
