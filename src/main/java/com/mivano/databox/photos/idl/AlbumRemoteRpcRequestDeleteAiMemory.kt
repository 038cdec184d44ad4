/*
 * Runs an EmptyResponse-returning suspend call through invoker.handleRequest.
 */
package com.mivano.databox.photos.idl

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.common.network.EmptyResponse
import kotlinx.coroutines.coroutineScope

internal suspend fun AbsRemoteRpc.requestDeleteAiMemory(call: suspend () -> EmptyResponse): Result<EmptyResponse> {
 // coroutineScope returns only once coroutines launched inside have finished.
 return coroutineScope { invoker.handleRequest(call) }
}
