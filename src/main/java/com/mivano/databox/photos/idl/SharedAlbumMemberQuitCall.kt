/*
 * Delegates a suspending shared-album quit request, typed to EmptyResponse, to the RPC invoker's
 * handleRequest and returns the Result it gives.
 */
package com.mivano.databox.photos.idl

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.common.network.EmptyResponse
import kotlinx.coroutines.CoroutineScope

class SharedAlbumMemberQuitCall(
    private val rpc: AbsRemoteRpc,
    private val call: suspend () -> EmptyResponse,
) {
    public suspend fun invoke(scope: CoroutineScope): Result<EmptyResponse> {
        return rpc.invoker.handleRequest(call)
    }
}
