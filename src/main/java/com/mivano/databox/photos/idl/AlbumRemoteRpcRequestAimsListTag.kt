/*
 * Suspending request whose AimsListTagResponse comes back in a Result from the receiver's invoker.
 */
package com.mivano.databox.photos.idl

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.photos.idl.model.aims.AimsListTagResponse
import kotlin.Result
import kotlinx.coroutines.coroutineScope

public suspend fun AbsRemoteRpc.requestAimsListTag(create: RpcRequest.() -> Unit = {}): Result<AimsListTagResponse> {
    // coroutineScope makes the call wait for any child coroutines it starts.
    return coroutineScope {
        invoker.handleRequest(create)
    }
}
