/*
 * Runs the supplied device likeness list call through the rpc invoker, which gives back the
 * response wrapped in a Result.
 */
package com.mivano.databox.account.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.account.service.idl.user.DeviceLikenessListResponse

internal suspend fun deviceLikenessList(
    rpc: AbsRemoteRpc,
    call: suspend () -> DeviceLikenessListResponse,
): Result<DeviceLikenessListResponse> {
    return rpc.invoker.handleRequest(call)
}
