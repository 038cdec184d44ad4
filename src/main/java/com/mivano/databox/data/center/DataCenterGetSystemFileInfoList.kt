/*
 * Fetches the system file info list, which needs no request, and forwards the result or a
 * PanException's code and message to the listener.
 */
package com.mivano.databox.data.center

import com.mivano.databox.client.RemoteRpc
import com.mivano.common.exception.PanException
import unnamed.ResultListener

internal suspend fun getSystemFileInfoList(listener: ResultListener) {
    try {
        listener.onSuccess(
            RemoteRpc.getSystemFileInfoList(),
        )
    } catch (pe: PanException) {
        listener.onException(
            pe.code,
            pe.message,
        )
    }
}
