/*
 * Fetches task detail for a VipTaskRequest over the remote RPC and sends the listener the result
 * or the PanException's code and message.
 */
package com.mivano.databox.data.center

import com.mivano.databox.client.RemoteRpc
import com.mivano.databox.idl.model.VipTaskRequest
import com.mivano.common.exception.PanException
import unnamed.ResultListener

internal suspend fun getTaskDetail(listener: ResultListener, request: VipTaskRequest) {
    try {
        listener.onSuccess(
            RemoteRpc.getTaskDetail(request),
        )
    } catch (pe: PanException) {
        listener.onException(
            pe.code,
            pe.message,
        )
    }
}
