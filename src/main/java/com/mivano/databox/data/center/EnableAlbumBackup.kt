/*
 * Sends an album-backup request remotely and reports the result, or a PanException's code and
 * message, to the listener.
 */
package com.mivano.databox.data.center

import com.mivano.databox.client.RemoteRpc
import com.mivano.databox.idl.model.EnableAlbumBackupRequest
import com.mivano.common.exception.PanException
import unnamed.ResultListener

suspend fun enableAlbumBackup(
    listener: ResultListener?,
    request: EnableAlbumBackupRequest,
) {
    // A null listener skips the remote call entirely.
    if (listener == null) {
        return
    }

    try {
        val result = RemoteRpc.instance.enableAlbumBackup(request = request)
        listener.onSuccess(result)
    } catch (e: PanException) {
        listener.onException(e.code, e.message)
    }
}
