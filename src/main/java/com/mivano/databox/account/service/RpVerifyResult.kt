/*
 * Runs the supplied rp verify result call through the rpc invoker and returns the response as a
 * Result.
 */
package com.mivano.databox.account.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.idl.model.RpVerifyResultResponse

internal suspend fun rpVerifyResult(
    rpc: AbsRemoteRpc,
    call: suspend () -> RpVerifyResultResponse,
): Result<RpVerifyResultResponse> {
    return rpc.invoker.handleRequest(call)
}
