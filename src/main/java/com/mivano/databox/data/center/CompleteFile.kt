/*
 * Sends a complete-file request to the server and passes the returned value to the optional
 * listener, mapping a PanException to onException with its code and message.
 */
package com.mivano.databox.data.center

import com.mivano.databox.client.RemoteRpc
import com.mivano.databox.idl.model.CompleteFileRequest
import com.mivano.common.exception.PanException
import unnamed.ResultListener

internal suspend fun completeFile(
    listener: ResultListener?,
    completeFileRequest: CompleteFileRequest
) {
    try {
        listener?.onSuccess(RemoteRpc.completeFile(completeFileRequest))
    } catch (e: PanException) {
        listener?.onException(e.code, e.message)
    }
}
