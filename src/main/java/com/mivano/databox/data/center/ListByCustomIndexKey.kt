/*
 * Lists files by custom index key through the shared RPC client's listFiles call, and reports the
 * outcome to an optional listener.
 */
package com.mivano.databox.data.center

import com.mivano.databox.client.RemoteRpc
import com.mivano.databox.idl.model.ListFileRequest
import com.mivano.databox.idl.model.ListFileResponse
import com.mivano.common.exception.PanException
import unnamed.ResultListener

suspend fun listByCustomIndexKey(
    listener: ResultListener<ListFileResponse>?,
    request: ListFileRequest,
) {
    try {
        // The request is still sent when the listener is null, and its result is then dropped.
        listener?.onSuccess(RemoteRpc.instance.listFiles(request))
    } catch (e: PanException) {
        listener?.onException(e.code, e.message)
    }
}
