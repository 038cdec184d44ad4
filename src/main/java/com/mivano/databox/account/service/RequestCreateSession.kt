package com.mivano.databox.account.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.account.service.idl.user.DeviceSessionResponse
import kotlin.Result

/**
 * The block must return a DeviceSessionResponse, or it won't compile.
 */
internal suspend fun AbsRemoteRpc.requestCreateSession(block: suspend () -> DeviceSessionResponse): Result<DeviceSessionResponse> {
    return invoker.handleRequest(block)
}
