/*
 * Forwards a block that produces a DeviceSessionResponse to invoker.handleRequest and returns its
 * Result; this function never calls the block itself.
 */
package com.mivano.databox.account.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.account.service.idl.user.DeviceSessionResponse
import kotlin.Result

internal suspend fun AbsRemoteRpc.requestDeviceLogout(block: suspend () -> DeviceSessionResponse): Result<DeviceSessionResponse> {
    return invoker.handleRequest(block)
}
