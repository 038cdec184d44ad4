/*
 * Requests a hint listing from the shared RPC client and delivers the response to the listener, or
 * on PanException its code and message.
 */
package com.mivano.databox.data.center

import com.mivano.databox.client.RemoteRpc
import com.mivano.databox.idl.model.AimsListHintsRequest
import com.mivano.databox.idl.model.AimsListHintsResponse
import com.mivano.common.exception.PanException
import unnamed.ResultListener

suspend fun listHints(
    listener: ResultListener<AimsListHintsResponse>,
    request: AimsListHintsRequest,
) {
    // Exception types other than PanException propagate out of this suspend function.
    try {
        listener.onSuccess(
            RemoteRpc.instance.listHints(request)
        )
    } catch (e: PanException) {
        listener.onException(e.code, e.message)
    }
}
