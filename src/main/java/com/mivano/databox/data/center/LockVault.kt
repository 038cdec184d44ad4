/*
 * Locks the vault through the shared RPC client's lockSafeBox call, which takes the same request
 * type as login.
 */
package com.mivano.databox.data.center

import com.mivano.databox.client.RemoteRpc
import com.mivano.databox.idl.model.SafeBoxLoginRequest
import com.mivano.common.exception.PanException
import unnamed.ResultListener

suspend fun lockVault(
    request: SafeBoxLoginRequest,
    listener: ResultListener<Unit?>?,
) {
    try {
        RemoteRpc.instance.lockSafeBox(request)
        // Success is reported with null, and only after lockSafeBox returns without throwing.
        listener?.onSuccess(null)
    } catch (e: PanException) {
        listener?.onException(e.code, e.message)
    }
}
