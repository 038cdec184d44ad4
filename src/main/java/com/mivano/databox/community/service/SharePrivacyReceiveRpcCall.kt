/*
 * Suspending CoroutineScope extension that hands an unrun request lambda to rpc.invoker and
 * returns the Result that invoker produces.
 */
package com.mivano.databox.community.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.receive.idl.model.SharePrivacyReceiveResponse
import kotlinx.coroutines.CoroutineScope

/**
 * Typed for SharePrivacyReceiveResponse; the call only runs inside rpc.invoker.handleRequest.
 */
suspend fun CoroutineScope.sharePrivacyReceiveRpcCall(
    rpc: AbsRemoteRpc,
    call: suspend () -> SharePrivacyReceiveResponse
): Result<SharePrivacyReceiveResponse> {
    // The scope receiver is never read here.
    return rpc.invoker.handleRequest(call)
}
