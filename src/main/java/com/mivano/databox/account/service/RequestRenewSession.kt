package com.mivano.databox.account.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.account.service.idl.user.DeviceSessionResponse
import kotlin.Result

/**
 * The block makes the request; invoker.handleRequest wraps its reply in a Result.
 */
internal suspend fun AbsRemoteRpc.requestRenewSession(block: suspend () -> DeviceSessionResponse): Result<DeviceSessionResponse> {
    return invoker.handleRequest(block)
}
