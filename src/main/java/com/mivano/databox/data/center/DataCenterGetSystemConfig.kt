/*
 * Loads system configuration over the remote RPC and reports the result, or a PanException's code
 * and message, to the listener.
 */
package com.mivano.databox.data.center

import com.mivano.databox.client.RemoteRpc
import com.mivano.databox.idl.model.SystemConfigRequest
import com.mivano.common.exception.PanException
import unnamed.ResultListener

internal suspend fun getSystemConfig(
    listener: ResultListener,
    request: SystemConfigRequest,
) {
    try {
        // A PanException thrown inside onSuccess is also caught and sent to onException.
        listener.onSuccess(
            RemoteRpc.getSystemConfig(request),
        )
    } catch (pe: PanException) {
        listener.onException(
            pe.code,
            pe.message,
        )
    }
}
