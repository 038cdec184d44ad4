/*
 * Wraps a deferred album-photo search so that running it goes through the rpc's shared invoker.
 */
package com.mivano.databox.photos.idl

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.photos.idl.model.AlbumPhotoListResponse
import kotlinx.coroutines.CoroutineScope

class SearchPhotoFromAlbumCall(
    private val rpc: AbsRemoteRpc,
    private val call: suspend () -> AlbumPhotoListResponse,
) {
    /**
     * Returns what rpc.invoker.handleRequest yields for the stored call.
     */
    public suspend fun invoke(scope: CoroutineScope): Result<AlbumPhotoListResponse> {
        // call is handed over unrun, so each invoke starts a fresh request.
        return rpc.invoker.handleRequest(call)
    }
}
