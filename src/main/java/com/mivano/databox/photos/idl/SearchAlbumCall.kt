/*
 * Holds a suspending album-search request and passes it to the RPC invoker's handleRequest,
 * returning the Result that call produces.
 */
package com.mivano.databox.photos.idl

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.photos.idl.model.AlbumListResponse
import kotlinx.coroutines.CoroutineScope

class SearchAlbumCall(
    private val rpc: AbsRemoteRpc,
    private val call: suspend () -> AlbumListResponse,
) {
    public suspend fun invoke(scope: CoroutineScope): Result<AlbumListResponse> {
        return rpc.invoker.handleRequest(call)
    }
}
