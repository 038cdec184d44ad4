package com.mivano.databox.photos.idl

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.common.network.EmptyResponse
import kotlinx.coroutines.CoroutineScope

// Runs the wrapped call through the rpc's invoker and returns its result.
class MarkSharedAlbumTabReadCall(private val rpc: AbsRemoteRpc, private val call: suspend () -> EmptyResponse) {
    /**
     * The lambda is passed unrun, so nothing is sent until handleRequest executes it.
     */
    suspend operator fun invoke(scope: CoroutineScope): Result<EmptyResponse> = rpc.invoker.handleRequest(call)
}
