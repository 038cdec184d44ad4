/*
 * Wraps one suspend call for share subscription activity, so the call runs through the invoker of
 * the given AbsRemoteRpc.
 */
package com.mivano.databox.community.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.community.service.idl.model.ListShareSubscriptionActivityResponse
import kotlinx.coroutines.CoroutineScope

internal class CommunityRpcListShareSubscriptionActivity(
    private val rpc: AbsRemoteRpc,
    private val call: suspend () -> ListShareSubscriptionActivityResponse?
) {
    /**
     * Callable as instance(scope); the outcome is returned exactly as handleRequest produces it,
     * with a nullable response inside the Result.
     */
    suspend operator fun invoke(scope: CoroutineScope): Result<ListShareSubscriptionActivityResponse?> {
        return rpc.invoker.handleRequest(call)
    }
}
