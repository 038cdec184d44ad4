/*
 * Stores a suspending shared-album invite request with its RPC client, and hands that request to
 * the client's invoker when invoke runs.
 */
package com.mivano.databox.photos.idl

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.photos.idl.model.album.SharedAlbumInviteResponse
import kotlinx.coroutines.CoroutineScope

class SharedAlbumMemberInviteCall(
    private val rpc: AbsRemoteRpc,
    private val call: suspend () -> SharedAlbumInviteResponse,
) {
    /**
     * The lambda is passed unrun, so handleRequest decides when it executes.
     */
    public suspend fun invoke(scope: CoroutineScope): Result<SharedAlbumInviteResponse> {
        return rpc.invoker.handleRequest(call)
    }
}
