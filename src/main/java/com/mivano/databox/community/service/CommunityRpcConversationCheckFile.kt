/*
 * Pairs a conversation check-file suspend call with an RPC, so the call goes through that RPC's
 * invoker.
 */
package com.mivano.databox.community.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.community.service.idl.model.ConversationCheckFileResponse

internal class CommunityRpcConversationCheckFile(private val rpc: AbsRemoteRpc, private val call: suspend () -> ConversationCheckFileResponse) {
    /**
     * Returns whatever Result the invoker gives for the stored lambda.
     */
    suspend fun invokeRequest(): Result<ConversationCheckFileResponse> {
        return rpc.invoker.handleRequest(call)
    }
}
