package com.mivano.databox.community.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.community.service.idl.model.MessageTokenResponse
import kotlinx.coroutines.CoroutineScope

/**
 * Runs [call] through the invoker of [rpc] and returns its result.
 */
class CommunityRpcMessageToken (
    private val rpc: AbsRemoteRpc,
    private val call: suspend () -> MessageTokenResponse
) {
    suspend operator fun invoke(scope: CoroutineScope): Result<MessageTokenResponse> {
        // call goes to the invoker unrun, so when it executes and how its result is wrapped rest
        // there.
        return rpc.invoker.handleRequest(call)
    }
}
