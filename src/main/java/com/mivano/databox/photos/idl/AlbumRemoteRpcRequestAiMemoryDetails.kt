/*
 * Routes an AI memory details request through the client's shared invoker.
 */
package com.mivano.databox.photos.idl

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.photos.idl.model.aimemory.AiMemoryDetailsResponse
import kotlin.Result

/**
 * The call lambda is noinline because it is passed on to handleRequest as a value.
 */
internal suspend inline fun AbsRemoteRpc.requestAiMemoryDetails(noinline call: suspend () -> AiMemoryDetailsResponse): Result<AiMemoryDetailsResponse> {
    return invoker.handleRequest(call)
}
