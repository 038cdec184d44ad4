/*
 * Exposes a ListMyDrivesResponse request as a suspend CoroutineScope lambda and defers the call
 * until invocation.
 */
package com.mivano.databox.account.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.account.service.idl.ListMyDrivesResponse
import kotlinx.coroutines.CoroutineScope

class AccountRpcListMyDrivesResponse(
    private val rpc: AbsRemoteRpc,
    private val call: suspend () -> ListMyDrivesResponse
) : suspend CoroutineScope.() -> Result<ListMyDrivesResponse> {
    /**
     * Every invoke re-submits the same stored lambda, and nothing is cached here.
     */
    override suspend fun invoke(scope: CoroutineScope): Result<ListMyDrivesResponse> {
        return rpc.invoker.handleRequest(call)
    }
}
