/*
 * Sends an album-exist request through the invoker and returns its AlbumExistResponse inside a
 * Result.
 */
package com.mivano.databox.photos.idl

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.photos.idl.model.AlbumExistResponse
import kotlin.Result
import kotlinx.coroutines.coroutineScope

public suspend fun AbsRemoteRpc.requestAlbumExist(create: RpcRequest.() -> Unit = {}): Result<AlbumExistResponse> {
    // A failure inside this scope cancels its children and is rethrown.
    return coroutineScope {
        invoker.handleRequest(create)
    }
}
