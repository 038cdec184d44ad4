package com.mivano.databox.community.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.share.service.idl.model.ShareLinkModel
import kotlinx.coroutines.CoroutineScope

/**
 * Same as the other wrappers, typed for ShareLinkModel, so callers receive a Result.
 */
suspend fun CoroutineScope.shareMessageRpcCall(
    rpc: AbsRemoteRpc,
    call: suspend () -> ShareLinkModel
): Result<ShareLinkModel> {
    return rpc.invoker.handleRequest(call)
}
