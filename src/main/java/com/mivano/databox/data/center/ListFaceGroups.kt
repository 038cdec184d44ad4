/*
 * Requests image face groups through the shared RPC client and reports the outcome to the
 * listener.
 */
package com.mivano.databox.data.center

import com.mivano.databox.client.RemoteRpc
import com.mivano.databox.idl.model.ImageFaceGroupsRequest
import com.mivano.databox.idl.model.ImageFaceGroupsResponse
import com.mivano.common.exception.PanException
import unnamed.ResultListener

suspend fun listFaceGroups(
    listener: ResultListener<ImageFaceGroupsResponse>,
    request: ImageFaceGroupsRequest,
) {
    try {
        // onSuccess runs inside the try, so a PanException thrown by onSuccess itself also reaches
        // onException.
        listener.onSuccess(
            RemoteRpc.instance.listFaceGroups(request)
        )
    } catch (e: PanException) {
        listener.onException(e.code, e.message)
    }
}
