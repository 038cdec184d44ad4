/*
 * Calls RemoteRpc.getOnGoingEvent with the request and reports the response, or a PanException's
 * code and message, to the listener.
 */
package com.mivano.databox.data.center

import com.mivano.databox.client.RemoteRpc
import com.mivano.databox.idl.model.GetOnGoingEventRequest
import com.mivano.common.exception.PanException
import unnamed.ResultListener

/**
 *  获取正在进行的事件
 */
suspend fun getOngoingEvent(listener: ResultListener?, request: GetOnGoingEventRequest) {
    try {
        // A null listener returns here, before the remote call, so no request is sent.
        listener ?: return
        val response = RemoteRpc.getOnGoingEvent(request)
        listener.onSuccess(response)
    } catch (e: PanException) {
        listener?.onException(e.code, e.message)
    }
}
