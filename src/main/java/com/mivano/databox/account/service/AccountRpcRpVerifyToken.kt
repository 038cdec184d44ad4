/*
 * Passes a supplied suspending call for an RpVerifyTokenResponse to the rpc invoker's
 * handleRequest; which request goes out depends only on the call given.
 */
package com.mivano.databox.account.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.idl.model.RpVerifyTokenResponse
import kotlinx.coroutines.CoroutineScope

class AccountRpcRpVerifyToken(private val rpc: AbsRemoteRpc, private val call: suspend () -> RpVerifyTokenResponse) {
    suspend operator fun invoke(scope: CoroutineScope): Result<RpVerifyTokenResponse> {
        return rpc.invoker.handleRequest(call)
    }

}
