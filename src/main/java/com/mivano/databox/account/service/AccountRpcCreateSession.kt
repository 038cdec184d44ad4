/*
 * Wraps the account service's createSession call as a suspendable callable object, forwarding the
 * stored signature and request unchanged and returning the device session.
 */
package com.mivano.databox.account.service

import com.mivano.databox.account.service.idl.user.CreateSessionRequest
import com.mivano.databox.account.service.idl.user.DeviceSessionResponse

class AccountRpcCreateSession(
    private val signature: String,
    private val request: CreateSessionRequest
) {

    suspend operator fun invoke(): DeviceSessionResponse {
        return AccountRpc.ACCOUNT_SERVICE.createSession(signature, request)
    }
}
