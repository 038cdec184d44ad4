package com.mivano.databox.community.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.common.network.EmptyResponse
import kotlinx.coroutines.CoroutineScope

/**
 * Runs [call] through the invoker of [rpc] and returns its result.
 */
class CommunityRpcSubscriptionActivityPinMessage (
    private val rpc: AbsRemoteRpc,
    private val call: suspend () -> EmptyResponse
) {
    suspend operator fun invoke(scope: CoroutineScope): Result<EmptyResponse> {
        // call is handed over unrun; rpc.invoker decides when and how often the request actually
        // executes.
        return rpc.invoker.handleRequest(call)
    }
}
