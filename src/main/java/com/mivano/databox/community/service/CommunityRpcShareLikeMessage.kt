/*
 * Holds a share-like-message suspend call together with the RPC whose invoker handles it when
 * invokeRequest runs.
 */
package com.mivano.databox.community.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.community.service.idl.model.ShareLikeMessageResponse

internal class CommunityRpcShareLikeMessage(private val rpc: AbsRemoteRpc, private val call: suspend () -> ShareLikeMessageResponse) {
    /**
     * The returned Result comes directly from the invoker.
     */
    suspend fun invokeRequest(): Result<ShareLikeMessageResponse> {
        return rpc.invoker.handleRequest(call)
    }
}
