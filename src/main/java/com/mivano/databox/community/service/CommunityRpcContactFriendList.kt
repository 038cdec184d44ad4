package com.mivano.databox.community.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.community.service.idl.model.friends.ContactFriendListResponse
import kotlinx.coroutines.CoroutineScope

/**
 * Runs [call] through the invoker of [rpc] and returns its result.
 */
class CommunityRpcContactFriendList (
    private val rpc: AbsRemoteRpc,
    private val call: suspend () -> ContactFriendListResponse
) {
    suspend operator fun invoke(scope: CoroutineScope): Result<ContactFriendListResponse> {
        // Passing call itself rather than its result lets rpc.invoker decide when, and whether,
        // the request runs.
        return rpc.invoker.handleRequest(call)
    }
}
