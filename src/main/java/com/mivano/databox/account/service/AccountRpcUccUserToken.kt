/*
 * Holds a UCC user-token request until it is invoked; with no function supertype, it is called
 * only through its operator invoke, which routes call through rpc.invoker.
 */
package com.mivano.databox.account.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.account.service.idl.user.UccUserTokenResponse
import kotlinx.coroutines.CoroutineScope

class AccountRpcUccUserToken(private val rpc: AbsRemoteRpc, private val call: suspend () -> UccUserTokenResponse) {
    suspend operator fun invoke(scope: CoroutineScope): Result<UccUserTokenResponse> {
        return rpc.invoker.handleRequest(call)
    }

}
