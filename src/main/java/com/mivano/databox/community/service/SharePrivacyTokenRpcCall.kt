/*
 * Suspending CoroutineScope extension that passes its request lambda to the invoker of rpc and
 * returns that invoker's Result as it comes.
 */
package com.mivano.databox.community.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.community.service.idl.model.SharePrivacyTokenResponse
import kotlinx.coroutines.CoroutineScope

/**
 * Typed for SharePrivacyTokenResponse; the call only runs inside rpc.invoker.handleRequest.
 */
suspend fun CoroutineScope.sharePrivacyTokenRpcCall(
    rpc: AbsRemoteRpc,
    call: suspend () -> SharePrivacyTokenResponse
): Result<SharePrivacyTokenResponse> {
    // Each call reads rpc.invoker afresh.
    return rpc.invoker.handleRequest(call)
}
