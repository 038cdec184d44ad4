/*
 * Runs a ShareAlbumInfoResponse call through the receiver's invoker and returns the invoker's
 * Result.
 */
package com.mivano.databox.photos.idl

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.photos.idl.model.album.ShareAlbumInfoResponse
import kotlinx.coroutines.coroutineScope

internal suspend fun AbsRemoteRpc.requestSharedAlbumInfo(call: suspend () -> ShareAlbumInfoResponse): Result<ShareAlbumInfoResponse> =
    coroutineScope {
        // call is passed on as a lambda and is not invoked here, so running it is left to
        // handleRequest.
        invoker.handleRequest(call)
    }
