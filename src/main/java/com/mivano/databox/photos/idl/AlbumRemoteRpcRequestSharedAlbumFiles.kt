/*
 * Runs a SharedAlbumsFilesResponse call through the receiver's invoker and returns the invoker's
 * Result.
 */
package com.mivano.databox.photos.idl

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.photos.idl.model.album.SharedAlbumsFilesResponse
import kotlinx.coroutines.coroutineScope

internal suspend fun AbsRemoteRpc.requestSharedAlbumFiles(call: suspend () -> SharedAlbumsFilesResponse): Result<SharedAlbumsFilesResponse> =
    coroutineScope {
        // An exception thrown here cancels the scope and is rethrown to the caller.
        invoker.handleRequest(call)
    }
