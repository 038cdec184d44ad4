/*
 * Creates a file on the server from the request object and delivers the RPC result to the optional
 * listener; on PanException the listener receives its code and message.
 */
package com.mivano.databox.data.center

import com.mivano.databox.client.RemoteRpc
import com.mivano.databox.idl.`object`.CreateFileRequestObject
import com.mivano.common.exception.PanException
import unnamed.ResultListener

internal suspend fun create(
    listener: ResultListener?,
    createFileRequest: CreateFileRequestObject
) {
    try {
        listener?.onSuccess(RemoteRpc.createFile(createFileRequest))
    } catch (e: PanException) {
        listener?.onException(e.code, e.message)
    }
}
