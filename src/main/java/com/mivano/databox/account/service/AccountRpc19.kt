package com.mivano.databox.account.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.account.service.idl.user.UccUserTokenResponse
import kotlinx.coroutines.CoroutineScope

class AccountRpc19(private val rpc: AbsRemoteRpc, private val call: AbsRemoteRpc.() -> retrofit2.Call<*>) {
    suspend operator fun invoke(scope: CoroutineScope): Result<UccUserTokenResponse> {
        // The call lambda builds the request; this class only fixes the response type as
        // UccUserTokenResponse.
        return rpc.invoker.handleRequest<UccUserTokenResponse>(call)
    }

}
