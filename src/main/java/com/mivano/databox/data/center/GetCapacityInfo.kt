/*
 * Runs the phone-info check over RemoteRpc and passes the response to the listener's success
 * callback, or a PanException's code and message to its error callback.
 */
package com.mivano.databox.data.center

import com.mivano.databox.client.RemoteRpc
import com.mivano.databox.idl.model.CheckPhoneInfoRequest
import com.mivano.common.exception.PanException
import unnamed.ResultListener

suspend fun getCapacityInfo(listener: ResultListener, request: CheckPhoneInfoRequest) {
    try {
        val response = RemoteRpc.checkPhoneInfo(request)
        listener.onSuccess(response)
    } catch (e: PanException) {
        listener.onException(e.getCode(), e.message)
    }
}
