/*
 * Hands a caller-given lambda to rpc.invoker.handleRequest on invoke, so callers receive the
 * async-task share response wrapped in a Result.
 */
package com.mivano.databox.photos.idl

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.photos.idl.model.GetAsyncTaskShareResponse

internal class GetAsyncTaskShareCall(private val rpc: AbsRemoteRpc, private val call: suspend () -> GetAsyncTaskShareResponse) {
    suspend operator fun invoke(): Result<GetAsyncTaskShareResponse> = rpc.invoker.handleRequest(call)
}
