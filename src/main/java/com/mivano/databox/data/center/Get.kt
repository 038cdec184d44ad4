/*
 * Fetches a file remotely through a GetFileRequest and reports the outcome to the listener.
 */
package com.mivano.databox.data.center

import com.mivano.databox.client.RemoteRpc
import com.mivano.databox.idl.model.GetFileRequest
import com.mivano.common.exception.PanException
import unnamed.ResultListener

suspend fun get(listener: ResultListener?, request: GetFileRequest) {
    // No listener means no request is sent.
    if (listener == null) return
    try {
        val result = RemoteRpc.instance.get(request)
        listener.onSuccess(result)
    } catch (e: PanException) {
        listener.onException(e.code, e.message)
    }
}
