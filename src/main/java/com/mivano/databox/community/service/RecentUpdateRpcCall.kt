/*
 * Runs a recent-update call through the receiver's invoker, which is handed the suspend function
 * and returns the outcome as a Result.
 */
package com.mivano.databox.community.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.community.service.idl.model.RecentUpdateResponse

internal suspend fun AbsRemoteRpc.recentUpdateRpcCall(
    function: suspend () -> RecentUpdateResponse,
): Result<RecentUpdateResponse> {
    return invoker.handleRequest(function)
}
