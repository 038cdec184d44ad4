package com.mivano.databox.community.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.community.service.idl.model.ConversationMessageFilesResponse
import kotlinx.coroutines.CoroutineScope

/**
 * Runs [call] through the invoker of [rpc] and returns its result.
 */
class CommunityRpcConversationMessageFiles (
    private val rpc: AbsRemoteRpc,
    private val call: suspend () -> ConversationMessageFilesResponse
) {
    suspend operator fun invoke(scope: CoroutineScope): Result<ConversationMessageFilesResponse> {
        // Each invoke reads rpc.invoker again and hands it call unrun, leaving execution and
        // result wrapping to that invoker.
        return rpc.invoker.handleRequest(call)
    }
}
