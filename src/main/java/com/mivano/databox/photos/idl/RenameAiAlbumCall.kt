package com.mivano.databox.photos.idl

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.common.network.EmptyResponse
import kotlinx.coroutines.CoroutineScope

// Runs the wrapped call through the rpc's invoker and returns its result.
class RenameAiAlbumCall(private val rpc: AbsRemoteRpc, private val call: suspend () -> EmptyResponse) {
    /**
     * Building this object sends nothing; the request starts only when handleRequest runs call.
     */
    suspend operator fun invoke(scope: CoroutineScope): Result<EmptyResponse> = rpc.invoker.handleRequest(call)
}
