/*
 * Passes a suspend call for a ShareTokenResponse to rpc.invoker.handleRequest and returns the
 * Result it produces.
 */
package com.mivano.databox.community.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.community.service.idl.model.ShareTokenResponse
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.shareTokenRpcCall(
    rpc: AbsRemoteRpc,
    call: suspend () -> ShareTokenResponse
): Result<ShareTokenResponse> {
    return rpc.invoker.handleRequest(call)
}
