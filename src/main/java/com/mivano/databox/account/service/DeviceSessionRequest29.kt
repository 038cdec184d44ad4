package com.mivano.databox.account.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.account.service.idl.user.DeviceSessionResponse
import kotlin.Result

/**
 * The block builds the call with this AbsRemoteRpc as its receiver.
 */
internal suspend fun AbsRemoteRpc.deviceSessionRequest29(block: AbsRemoteRpc.() -> retrofit2.Call<DeviceSessionResponse>): Result<DeviceSessionResponse> {
    return invoker.handleRequest(block)
}
