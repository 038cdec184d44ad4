/*
 * Fetches the backed-up file list over RemoteRpc and hands the response, or a PanException's code
 * and message, to the listener.
 */
package com.mivano.databox.data.center

import com.mivano.databox.client.RemoteRpc
import com.mivano.databox.idl.model.backup.GetBackedUpFileListRequest
import com.mivano.common.exception.PanException
import unnamed.ResultListener

suspend fun getBackupInfo(listener: ResultListener, request: GetBackedUpFileListRequest) {
    try {
        val response = RemoteRpc.getBackedUpFileList(request)
        listener.onSuccess(response)
    } catch (e: PanException) {
        // Only PanException is caught here; any other exception propagates to the calling
        // coroutine.
        listener.onException(e.getCode(), e.message)
    }
}
