/*
 * Triggers tasks through RemoteRpc and gives the result to the listener, or gives the
 * PanException's code and message to onException.
 */
package com.mivano.databox.data.center

import com.mivano.databox.client.RemoteRpc
import com.mivano.common.exception.PanException
import unnamed.ResponseListener

suspend fun triggerTasks(listener: ResponseListener) =
    try {
        listener.onSuccess(RemoteRpc.triggerTasks())
    } catch (e: PanException) {
        listener.onException(e.code, e.message)
    }
