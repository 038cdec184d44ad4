/*
 * Forwards an EmptyResponse suspend call to invoker.handleRequest, returning its Result.
 */
package com.mivano.databox.photos.idl

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.common.network.EmptyResponse
import kotlinx.coroutines.coroutineScope

internal suspend fun AbsRemoteRpc.requestDeleteSharedAlbum(call: suspend () -> EmptyResponse): Result<EmptyResponse> {
 // Cancelling the caller also cancels this scope.
 return coroutineScope { invoker.handleRequest(call) }
}
