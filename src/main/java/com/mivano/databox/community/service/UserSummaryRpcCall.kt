/*
 * Hands a suspend call for a UserSummaryResponse to the rpc invoker and returns the invoker's
 * Result unchanged.
 */
package com.mivano.databox.community.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.community.service.idl.model.UserSummaryResponse
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.userSummaryRpcCall(
    rpc: AbsRemoteRpc,
    call: suspend () -> UserSummaryResponse
): Result<UserSummaryResponse> {
    return rpc.invoker.handleRequest(call)
}
