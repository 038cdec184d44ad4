/*
 * Unlocks the vault with a SafeBoxLoginRequest through RemoteRpc and reports success with a null
 * result.
 */
package com.mivano.databox.data.center

import com.mivano.databox.client.RemoteRpc
import com.mivano.databox.idl.model.SafeBoxLoginRequest
import com.mivano.common.exception.PanException
import unnamed.ResponseListener

suspend fun unlockVault(request: SafeBoxLoginRequest?, listener: ResponseListener?) =
    try {
        RemoteRpc.unlockVault(request)
        listener?.onSuccess(null)
    } catch (e: PanException) {
        // With a null listener, a PanException is still caught but goes unreported.
        listener?.onException(e.code, e.message)
    }
