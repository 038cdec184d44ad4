/*
 * Sends the backed-up file list update through RemoteRpc and reports success with a new
 * EmptyResponse instead of the call's result.
 */
package com.mivano.databox.data.center

import com.mivano.databox.client.RemoteRpc
import com.mivano.databox.idl.model.EmptyResponse
import com.mivano.databox.idl.model.backup.UpdateBackedUpFileListRequest
import com.mivano.common.exception.PanException
import unnamed.ResponseListener

suspend fun updateBackupInfo(request: UpdateBackedUpFileListRequest?, listener: ResponseListener) =
    try {
        RemoteRpc.updateBackupInfo(request)
        // This runs only after the call returns, so onSuccess never fires when the RPC throws.
        listener.onSuccess(EmptyResponse())
    } catch (e: PanException) {
        listener.onException(e.code, e.message)
    }
