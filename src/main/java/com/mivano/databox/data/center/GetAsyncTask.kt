/*
 * Queries an asynchronous task remotely and reports the result, or a PanException's code and
 * message, to the listener.
 */
package com.mivano.databox.data.center

import com.mivano.databox.client.RemoteRpc
import com.mivano.databox.idl.model.GetAsyncTaskRequest
import com.mivano.common.exception.PanException
import unnamed.ResultListener

suspend fun getAsyncTask(
    listener: ResultListener?,
    request: GetAsyncTaskRequest,
) {
    // Returns before the remote call when no listener is given.
    if (listener == null) {
        return
    }
    try {
        val result = RemoteRpc.instance.getAsyncTask(request)
        listener.onSuccess(result)
    } catch (e: PanException) {
        listener.onException(e.code, e.message)
    }
}
