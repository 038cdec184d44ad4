/*
 * Pairs an RPC client with a suspending request for shared-album members; invoke delegates that
 * request to the client's invoker.
 */
package com.mivano.databox.photos.idl

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.photos.idl.model.album.SharedAlbumMemberResponse
import kotlinx.coroutines.CoroutineScope

class SharedAlbumMemberListCall(
    private val rpc: AbsRemoteRpc,
    private val call: suspend () -> SharedAlbumMemberResponse,
) {
    /**
     * The lambda is passed unrun, so handleRequest decides when it executes.
     */
    public suspend fun invoke(scope: CoroutineScope): Result<SharedAlbumMemberResponse> {
        return rpc.invoker.handleRequest(call)
    }
}
