package com.mivano.databox.account.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.account.service.idl.user.DeviceSessionResponse
import kotlin.Result

/**
 * Same signature and body as deviceSessionRequest5 and deviceSessionRequest6.
 */
internal suspend fun AbsRemoteRpc.deviceSessionRequest4(block: suspend () -> DeviceSessionResponse): Result<DeviceSessionResponse> {
    return invoker.handleRequest(block)
}
