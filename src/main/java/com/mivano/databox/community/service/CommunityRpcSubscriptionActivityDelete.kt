package com.mivano.databox.community.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.common.network.EmptyResponse
import kotlinx.coroutines.CoroutineScope

/**
 * Runs [call] through the invoker of [rpc] and returns its result.
 */
class CommunityRpcSubscriptionActivityDelete (
    private val rpc: AbsRemoteRpc,
    private val call: suspend () -> EmptyResponse
) {
    suspend operator fun invoke(scope: CoroutineScope): Result<EmptyResponse> {
        // The invoker is read from rpc on every call, so a replaced invoker is picked up.
        return rpc.invoker.handleRequest(call)
    }
}
