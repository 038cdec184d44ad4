/*
 * Returns the Result of running a FollowModel-producing suspend call through
 * rpc.invoker.handleRequest, and must be called from a coroutine.
 */
package com.mivano.databox.community.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.receive.subscription.service.idl.FollowModel
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.shareUserInfoRpcCall(
    rpc: AbsRemoteRpc,
    call: suspend () -> FollowModel
): Result<FollowModel> {
    return rpc.invoker.handleRequest(call)
}
