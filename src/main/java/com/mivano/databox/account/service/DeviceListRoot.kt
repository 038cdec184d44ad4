/*
 * Runs the supplied device list root call through the rpc invoker and returns its response as a
 * Result.
 */
package com.mivano.databox.account.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.account.service.idl.user.DeviceListRootResponse

internal suspend fun deviceListRoot(
    rpc: AbsRemoteRpc,
    call: suspend () -> DeviceListRootResponse,
): Result<DeviceListRootResponse> {
    return rpc.invoker.handleRequest(call)
}
