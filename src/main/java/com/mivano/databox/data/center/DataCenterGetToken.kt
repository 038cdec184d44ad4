/*
 * Obtains a token for the given request over the remote RPC and reports it, or the PanException's
 * code and message, to the listener.
 */
package com.mivano.databox.data.center

import com.mivano.databox.client.RemoteRpc
import com.mivano.databox.idl.model.TokenRequest
import com.mivano.common.exception.PanException
import unnamed.ResultListener

internal suspend fun getToken(listener: ResultListener, request: TokenRequest) {
    try {
        listener.onSuccess(
            RemoteRpc.getToken(request),
        )
    } catch (pe: PanException) {
        listener.onException(
            pe.code,
            pe.message,
        )
    }
}
