/*
 * Requests an upload URL over the remote RPC and passes the result, or a PanException's code and
 * message, to an optional listener.
 */
package com.mivano.databox.data.center

import com.mivano.databox.client.RemoteRpc
import com.mivano.databox.idl.`object`.GetUploadUrlRequestObject
import com.mivano.common.exception.PanException
import unnamed.ResultListener

internal suspend fun getUploadUrl(
    listener: ResultListener?,
    getUploadUrlRequestObject: GetUploadUrlRequestObject,
) {
    // With no listener the function returns before the RPC, so no request is sent.
    if (listener == null) {
        return
    }

    try {
        listener.onSuccess(
            RemoteRpc.getUploadUrl(getUploadUrlRequestObject),
        )
    } catch (pe: PanException) {
        listener.onException(
            pe.code,
            pe.message,
        )
    }
}
