/*
 * Suspending wrapper that passes the signature string and a new EmptyRequest body to
 * AccountRpc.ACCOUNT_SERVICE.renewSession, returning its DeviceSessionResponse.
 */
package com.mivano.databox.account.service

import com.mivano.common.network.EmptyRequest
import com.mivano.databox.account.service.idl.user.DeviceSessionResponse

suspend fun renewSession(signature: String): DeviceSessionResponse {
    return AccountRpc.ACCOUNT_SERVICE.renewSession(signature, EmptyRequest())
}
