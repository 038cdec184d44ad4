/*
 * Sets the safe box password remotely, passing isFirstSetPin through unchanged. Success is
 * signalled with null because the call returns no value.
 */
package com.mivano.databox.data.center

import com.mivano.databox.client.RemoteRpc
import com.mivano.databox.idl.model.SetSafeBoxPwdRequest
import com.mivano.common.exception.PanException
import unnamed.RpcListener

suspend fun setSafeBoxPwd(
    request: SetSafeBoxPwdRequest?,
    isFirstSetPin: Boolean,
    listener: RpcListener<Void?>,
) {
    try {
        RemoteRpc.setSafeBoxPwd(request, isFirstSetPin)
        listener.onSuccess(null)
    } catch (e: PanException) {
        // Exceptions other than PanException are not caught and reach the suspend caller.
        listener.onException(e.getCode(), e.message)
    }
}
