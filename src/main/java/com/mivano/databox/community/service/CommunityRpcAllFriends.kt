/*
 * Routes one suspend call that fetches an all-friends response through the invoker of a shared
 * AbsRemoteRpc.
 */
package com.mivano.databox.community.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.community.service.idl.model.friends.AllFriendsResponse
import kotlinx.coroutines.CoroutineScope

internal class CommunityRpcAllFriends(
    private val rpc: AbsRemoteRpc,
    private val call: suspend () -> AllFriendsResponse?
) {
    /**
     * The operator lets callers write instance(scope); the Result from handleRequest comes back
     * unchanged and its value may be null.
     */
    suspend operator fun invoke(scope: CoroutineScope): Result<AllFriendsResponse?> {
        return rpc.invoker.handleRequest(call)
    }
}
