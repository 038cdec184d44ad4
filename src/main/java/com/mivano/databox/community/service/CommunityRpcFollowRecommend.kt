/*
 * Holds a follow-recommendation request as a suspend lambda, kept until invokeRequest passes it to
 * the RPC invoker.
 */
package com.mivano.databox.community.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.community.service.idl.model.FollowRecommendResponse

internal class CommunityRpcFollowRecommend(private val rpc: AbsRemoteRpc, private val call: suspend () -> FollowRecommendResponse) {
    /**
     * Each invocation hands the same lambda to the invoker again.
     */
    suspend fun invokeRequest(): Result<FollowRecommendResponse> {
        return rpc.invoker.handleRequest(call)
    }
}
