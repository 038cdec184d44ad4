/*
 * Passes a suspend call that produces EmptyResponse to invoker.handleRequest within a
 * coroutineScope and returns the Result.
 */
package com.mivano.databox.photos.idl

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.common.network.EmptyResponse
import kotlinx.coroutines.coroutineScope

internal suspend fun AbsRemoteRpc.requestDeleteMoment(call: suspend () -> EmptyResponse): Result<EmptyResponse> {
 return coroutineScope { invoker.handleRequest(call) }
}
