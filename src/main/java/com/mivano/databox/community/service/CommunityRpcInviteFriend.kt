/*
 * Holds an invite-friend suspend call until invokeRequest routes it through the given RPC's
 * invoker.
 */
package com.mivano.databox.community.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.community.service.idl.model.friends.InviteFriendResponse

internal class CommunityRpcInviteFriend(private val rpc: AbsRemoteRpc, private val call: suspend () -> InviteFriendResponse) {
    /**
     * The invoker's Result passes straight back to the caller.
     */
    suspend fun invokeRequest(): Result<InviteFriendResponse> {
        return rpc.invoker.handleRequest(call)
    }
}
