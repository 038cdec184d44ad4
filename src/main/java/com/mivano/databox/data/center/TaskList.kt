/*
 * Fetches the task list through RemoteRpc and passes it to the listener, or passes the
 * PanException's code and message to onException.
 */
package com.mivano.databox.data.center

import com.mivano.databox.client.RemoteRpc
import com.mivano.common.exception.PanException
import unnamed.ResponseListener

suspend fun taskList(listener: ResponseListener) =
    try {
        val response = RemoteRpc.taskList()
        // This call is inside the try, so a PanException thrown by onSuccess itself is also caught
        // and sent to onException.
        listener.onSuccess(response)
    } catch (e: PanException) {
        listener.onException(e.code, e.message)
    }
