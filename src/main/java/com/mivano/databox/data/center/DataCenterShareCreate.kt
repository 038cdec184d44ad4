/*
 * Creates a share through RemoteRpc and delivers the returned Share to the listener. A
 * PanException is reported by its code and message.
 */
package com.mivano.databox.data.center

import com.mivano.databox.client.RemoteRpc
import com.mivano.databox.idl.model.ShareCreateRequest
import com.mivano.common.exception.PanException
import unnamed.RpcListener

suspend fun shareCreate(listener: RpcListener<Share>, request: ShareCreateRequest) {
    try {
        val share = RemoteRpc.shareCreate(request)
        listener.onSuccess(share)
    } catch (e: PanException) {
        listener.onException(e.getCode(), e.message)
    }
}
