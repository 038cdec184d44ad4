/*
 * Wraps a request that returns RpVerifyResultShareResponse; invoking it hands the call, not yet
 * run, to rpc.invoker.handleRequest, and the caller gets the outcome as a Result.
 */
package com.mivano.databox.account.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.idl.model.RpVerifyResultShareResponse
import kotlinx.coroutines.CoroutineScope

class AccountRpcRpVerifyResultShare(private val rpc: AbsRemoteRpc, private val call: suspend () -> RpVerifyResultShareResponse) {
    suspend operator fun invoke(scope: CoroutineScope): Result<RpVerifyResultShareResponse> {
        return rpc.invoker.handleRequest(call)
    }

}
