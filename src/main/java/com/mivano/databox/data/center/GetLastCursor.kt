/*
 * Requests the last cursor over RemoteRpc and delivers the response, or a PanException's code and
 * message, to the listener.
 */
package com.mivano.databox.data.center

import com.mivano.databox.client.RemoteRpc
import com.mivano.databox.idl.model.GetLastCursorRequest
import com.mivano.common.exception.PanException
import unnamed.ResultListener

suspend fun getLastCursor(listener: ResultListener?, request: GetLastCursorRequest) {
    // A null listener returns early, so no RemoteRpc call is made.
    listener ?: return
    try {
        val response = RemoteRpc.getLastCursor(request)
        listener.onSuccess(response)
    } catch (e: PanException) {
        listener.onException(e.getCode(), e.message)
    }
}
