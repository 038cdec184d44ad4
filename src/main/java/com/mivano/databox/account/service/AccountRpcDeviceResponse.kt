/*
 * Lets a DeviceResponse request be passed wherever a suspend CoroutineScope lambda returning
 * Result is expected.
 */
package com.mivano.databox.account.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.account.service.idl.user.DeviceResponse
import kotlinx.coroutines.CoroutineScope

class AccountRpcDeviceResponse(
    private val rpc: AbsRemoteRpc,
    private val call: suspend () -> DeviceResponse
) : suspend CoroutineScope.() -> Result<DeviceResponse> {
    /**
     * Construction runs nothing, and the call reaches rpc.invoker only when invoke is called.
     */
    override suspend fun invoke(scope: CoroutineScope): Result<DeviceResponse> {
        return rpc.invoker.handleRequest(call)
    }
}
