/*
 * Runs a suspend call yielding EmptyResponse through the rpc's invoker, exposed as a
 * scope-receiver lambda returning Result.
 */
package com.mivano.databox.account.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.common.network.EmptyResponse
import kotlinx.coroutines.CoroutineScope

class AccountRpcEmptyResponse(
    private val rpc: AbsRemoteRpc,
    private val call: suspend () -> EmptyResponse
) : suspend CoroutineScope.() -> Result<EmptyResponse> {
    /**
     * The scope parameter is unused, so any scope may be passed.
     */
    override suspend fun invoke(scope: CoroutineScope): Result<EmptyResponse> {
        return rpc.invoker.handleRequest(call)
    }
}
