/*
 * Sends a token replacement request through RemoteRpc and passes its result, or a PanException's
 * code and message, to the listener.
 */
package com.mivano.databox.data.center

import com.mivano.databox.client.RemoteRpc
import com.mivano.databox.idl.model.ReplaceTokenRequest
import com.mivano.common.exception.PanException
import unnamed.ResultListener

/**
 * 替换token
 */
public suspend fun replaceToken(listener: ResultListener, request: ReplaceTokenRequest) {
    try {
        listener.onSuccess(RemoteRpc.replaceToken(request))
    } catch (e: PanException) {
        // Other exception types propagate to the caller.
        listener.onException(e.code, e.message)
    }
}
