/*
 * Runs a suspend UserCapacityInfoResponse call through rpc.invoker behind a
 * CoroutineScope-receiver lambda signature.
 */
package com.mivano.databox.account.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.account.service.idl.UserCapacityInfoResponse
import kotlinx.coroutines.CoroutineScope

class AccountRpcUserCapacityInfo(
    private val rpc: AbsRemoteRpc,
    private val call: suspend () -> UserCapacityInfoResponse
) : suspend CoroutineScope.() -> Result<UserCapacityInfoResponse> {
    /**
     * Any wrapping into Result happens inside handleRequest, and this class adds no logic around
     * the call.
     */
    override suspend fun invoke(scope: CoroutineScope): Result<UserCapacityInfoResponse> {
        return rpc.invoker.handleRequest(call)
    }
}
