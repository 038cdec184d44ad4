/*
 * Requests AI album details through the receiver's invoker and returns the outcome wrapped in a
 * Result.
 */
package com.mivano.databox.photos.idl

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.photos.idl.model.aialbum.AiAlbumDetailsResponse
import kotlin.Result
import kotlinx.coroutines.coroutineScope

/**
 * The default empty block adds no settings to the RpcRequest.
 */
public suspend fun AbsRemoteRpc.requestAiAlbumDetails(create: RpcRequest.() -> Unit = {}): Result<AiAlbumDetailsResponse> {
    return coroutineScope {
        invoker.handleRequest(create)
    }
}
