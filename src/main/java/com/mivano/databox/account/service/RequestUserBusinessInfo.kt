/*
 * Runs the supplied call through this RPC's invoker and returns the UserBusinessInfo outcome
 * wrapped in a Result.
 */
package com.mivano.databox.account.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.account.service.idl.business.UserBusinessInfo

internal suspend fun AbsRemoteRpc.requestUserBusinessInfo(
    call: suspend () -> UserBusinessInfo
): Result<UserBusinessInfo> {
    return invoker.handleRequest(call)
}
