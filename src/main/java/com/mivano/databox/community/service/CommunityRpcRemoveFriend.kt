/*
 * Holds a remove-friend suspend call, typed to EmptyResponse, until invokeRequest sends it through
 * the RPC's invoker.
 */
package com.mivano.databox.community.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.common.network.EmptyResponse

internal class CommunityRpcRemoveFriend(private val rpc: AbsRemoteRpc, private val call: suspend () -> EmptyResponse) {
    /**
     * Calling this twice hands the lambda to the invoker twice.
     */
    suspend fun invokeRequest(): Result<EmptyResponse> {
        return rpc.invoker.handleRequest(call)
    }
}
