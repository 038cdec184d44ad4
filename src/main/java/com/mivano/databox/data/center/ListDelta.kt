/*
 * Fetches a delta listing from the shared RPC client and passes the response, or the PanException
 * code and message, to an optional listener.
 */
package com.mivano.databox.data.center

import com.mivano.databox.client.RemoteRpc
import com.mivano.databox.idl.model.ListDeltaRequest
import com.mivano.databox.idl.model.ListDeltaResponse
import com.mivano.common.exception.PanException
import unnamed.ResultListener

suspend fun listDelta(
    listener: ResultListener<ListDeltaResponse>?,
    request: ListDeltaRequest,
) {
    try {
        // The RPC runs even without a listener.
        listener?.onSuccess(RemoteRpc.instance.listDelta(request))
    } catch (e: PanException) {
        listener?.onException(e.code, e.message)
    }
}
