/*
 * Routes a suspend call that yields EmptyResponse through this RPC object's invoker and returns
 * the resulting Result.
 */
package com.mivano.databox.photos.idl

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.common.network.EmptyResponse
import kotlinx.coroutines.coroutineScope

internal suspend fun AbsRemoteRpc.requestDeleteAiAlbum(call: suspend () -> EmptyResponse): Result<EmptyResponse> {
 return coroutineScope { invoker.handleRequest(call) }
}
