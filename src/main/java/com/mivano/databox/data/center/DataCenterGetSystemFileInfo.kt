/*
 * Looks up one system file's information over the remote RPC, delivering the result or the
 * PanException's code and message to the listener.
 */
package com.mivano.databox.data.center

import com.mivano.databox.client.RemoteRpc
import com.mivano.databox.idl.model.backup.GetSystemFileInfoRequest
import com.mivano.common.exception.PanException
import unnamed.ResultListener

internal suspend fun getSystemFileInfo(
    listener: ResultListener,
    request: GetSystemFileInfoRequest,
) {
    try {
        listener.onSuccess(
            RemoteRpc.getSystemFileInfo(request),
        )
    } catch (pe: PanException) {
        // Exception types other than PanException are not caught and propagate out of this suspend
        // function.
        listener.onException(
            pe.code,
            pe.message,
        )
    }
}
