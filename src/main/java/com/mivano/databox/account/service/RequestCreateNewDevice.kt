/*
 * An extension on AbsRemoteRpc that passes the device-creation block, not yet run, to
 * invoker.handleRequest and returns its DeviceSessionResponse wrapped in a Result.
 */
package com.mivano.databox.account.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.account.service.idl.user.DeviceSessionResponse
import kotlin.Result

/**
 * Same signature and body as requestCreateSession and requestDeviceLogout.
 */
internal suspend fun AbsRemoteRpc.requestCreateNewDevice(block: suspend () -> DeviceSessionResponse): Result<DeviceSessionResponse> {
    return invoker.handleRequest(block)
}
