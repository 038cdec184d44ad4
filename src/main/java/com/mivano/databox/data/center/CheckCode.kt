/*
 * Sends a code check request to the server and reports success with a null result, or a
 * PanException's code and message, to the optional listener.
 */
package com.mivano.databox.data.center

import com.mivano.databox.client.RemoteRpc
import com.mivano.databox.idl.model.CheckCodeRequest
import com.mivano.common.exception.PanException
import unnamed.ResultListener

internal suspend fun checkCode(
    request: CheckCodeRequest,
    listener: ResultListener?
) {
    try {
        RemoteRpc.checkCode(request)
        listener?.onSuccess(null)
    } catch (e: PanException) {
        listener?.onException(e.code, e.message)
    }
}
