/*
 * Two overloads check an app permission: one runs a supplied call through the rpc invoker to get a
 * Result, the other sends a request to the business service.
 */
package com.mivano.databox.account.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.account.service.idl.CheckAppPermissionRequest
import com.mivano.databox.account.service.idl.CheckAppPermissionResponse

internal suspend fun checkAppPermission(
    rpc: AbsRemoteRpc,
    call: suspend () -> CheckAppPermissionResponse
): Result<CheckAppPermissionResponse> {
    return rpc.invoker.handleRequest(call)
}

/**
 * description ： check app permission for user
 */
internal suspend fun checkAppPermission(
    request: CheckAppPermissionRequest
): CheckAppPermissionResponse {
    // Returns the bare response rather than wrapping it in a Result.
    return AccountRpc.BUSINESS_SERVICE.checkAppPermission(request)
}
