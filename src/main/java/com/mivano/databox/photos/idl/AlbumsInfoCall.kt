/*
 * Holds an rpc and an unrun call; invoke passes the call to rpc.invoker.handleRequest and returns
 * the Result it yields.
 */
package com.mivano.databox.photos.idl

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.photos.idl.model.AlbumsInfoResponse
import kotlinx.coroutines.CoroutineScope

class AlbumsInfoCall(
    private val rpc: AbsRemoteRpc,
    private val call: suspend () -> AlbumsInfoResponse,
) {
    /**
     * Returns what rpc.invoker.handleRequest yields for the stored call.
     */
    public suspend fun invoke(scope: CoroutineScope): Result<AlbumsInfoResponse> {
        return rpc.invoker.handleRequest(call)
    }
}
