package com.mivano.databox.account.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.common.network.EmptyResponse

/**
 * Runs a request whose response carries no body.
 */
internal suspend fun AbsRemoteRpc.requestError(
    call: suspend () -> EmptyResponse
): Result<EmptyResponse> {
    // Same invoker path as other request helpers; the call may yield null.
    return invoker.handleRequest(call)
}
