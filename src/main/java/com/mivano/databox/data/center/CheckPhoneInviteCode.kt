/*
 * Checks phone info on the server and passes the RPC result to a required listener; a PanException
 * is reported through onException with its code and message.
 */
package com.mivano.databox.data.center

import com.mivano.databox.client.RemoteRpc
import com.mivano.databox.idl.model.CheckPhoneInfoRequest
import com.mivano.common.exception.PanException
import unnamed.ResultListener

internal suspend fun checkPhoneInviteCode(listener: ResultListener, request: CheckPhoneInfoRequest) {
    try {
        listener.onSuccess(RemoteRpc.checkPhoneInfo(request))
    } catch (e: PanException) {
        listener.onException(e.code, e.message)
    }
}
