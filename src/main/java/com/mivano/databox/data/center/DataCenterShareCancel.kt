/*
 * Cancels one share remotely. Success is reported as null, and a PanException as its code and
 * message.
 */
package com.mivano.databox.data.center

import com.mivano.databox.client.RemoteRpc
import com.mivano.databox.idl.model.ShareCancelRequest
import com.mivano.common.exception.PanException
import unnamed.RpcListener

suspend fun shareCancel(request: ShareCancelRequest?, listener: RpcListener<Void?>) {
    try {
        RemoteRpc.shareCancel(request)
        listener.onSuccess(null)
    } catch (e: PanException) {
        listener.onException(e.getCode(), e.message)
    }
}
