package com.mivano.databox.community.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.community.service.idl.model.MessageBoxResponse
import kotlinx.coroutines.CoroutineScope

/**
 * Runs [call] through the invoker of [rpc] and returns its result.
 */
class CommunityRpcMessageBox (
    private val rpc: AbsRemoteRpc,
    private val call: suspend () -> MessageBoxResponse
) {
    suspend operator fun invoke(scope: CoroutineScope): Result<MessageBoxResponse> {
        // The lambda is not run here; each invoke hands the same call to the invoker read afresh
        // from rpc.
        return rpc.invoker.handleRequest(call)
    }
}
