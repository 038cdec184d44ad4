/*
 * Sends an external-use-code request and reports success with null, discarding any remote result.
 */
package com.mivano.databox.data.center

import com.mivano.databox.client.RemoteRpc
import com.mivano.databox.idl.model.ExternalUseCodeRequest
import com.mivano.common.exception.PanException
import unnamed.ResultListener

suspend fun externalUseCode(
    request: ExternalUseCodeRequest,
    listener: ResultListener?,
) {
    try {
        RemoteRpc.instance.externalUseCode(request)
        // With a null listener the request still runs; only the callback is skipped.
        listener?.onSuccess(null)
    } catch (e: PanException) {
        listener?.onException(e.code, e.message)
    }
}
