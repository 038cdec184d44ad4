/*
 * Passes the supplied call to this RPC's invoker and returns the UserDriveMigrateResponse outcome
 * wrapped in a Result.
 */
package com.mivano.databox.account.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.account.service.idl.UserDriveMigrateResponse

internal suspend fun AbsRemoteRpc.requestUserDriveMigrate(
    call: suspend () -> UserDriveMigrateResponse
): Result<UserDriveMigrateResponse> {
    return invoker.handleRequest(call)
}
