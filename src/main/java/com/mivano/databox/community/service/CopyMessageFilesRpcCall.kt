/*
 * Routes one suspend call through the rpc's invoker and returns the Result the invoker produces.
 */
package com.mivano.databox.community.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.community.service.idl.model.ConversationMessageCopyFilesResponse
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.copyMessageFilesRpcCall(
    rpc: AbsRemoteRpc,
    call: suspend () -> ConversationMessageCopyFilesResponse
): Result<ConversationMessageCopyFilesResponse> {
    // The call is passed without being invoked, so handleRequest alone decides when it runs.
    return rpc.invoker.handleRequest(call)
}
