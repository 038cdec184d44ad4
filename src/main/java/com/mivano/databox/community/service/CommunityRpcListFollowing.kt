/*
 * Carries a list-following suspend call and the RPC whose invoker it is sent through on demand.
 */
package com.mivano.databox.community.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.community.service.idl.model.ListFollowingResponse

internal class CommunityRpcListFollowing(private val rpc: AbsRemoteRpc, private val call: suspend () -> ListFollowingResponse) {
    /**
     * No result is kept here, so each invocation asks the invoker again.
     */
    suspend fun invokeRequest(): Result<ListFollowingResponse> {
        return rpc.invoker.handleRequest(call)
    }
}
