/*
 * Asks the server to clear face names and signals success with null, dropping the RPC result; a
 * PanException goes to onException with its code and message instead.
 */
package com.mivano.databox.data.center

import com.mivano.databox.client.RemoteRpc
import com.mivano.databox.idl.model.AimsClearFacesNameRequest
import com.mivano.common.exception.PanException
import unnamed.ResultListener

internal suspend fun clearFaceGroupInfo(
    request: AimsClearFacesNameRequest,
    listener: ResultListener
) {
    try {
        RemoteRpc.clearFacesName(request)
        listener.onSuccess(null)
    } catch (e: PanException) {
        listener.onException(e.code, e.message)
    }
}
