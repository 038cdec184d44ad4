package com.mivano.databox.photos.idl

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.photos.idl.model.MergeFaceGroupsResponse
import kotlinx.coroutines.CoroutineScope

// Runs the wrapped call through the rpc's invoker and returns its result.
class MergeFaceGroupsCall(private val rpc: AbsRemoteRpc, private val call: suspend () -> MergeFaceGroupsResponse) {
    /**
     * Passes call itself, not its response, so the merge request runs only inside handleRequest.
     */
    suspend operator fun invoke(scope: CoroutineScope): Result<MergeFaceGroupsResponse> = rpc.invoker.handleRequest(call)
}
