package com.mivano.databox.account.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.account.service.idl.CheckAppTrialStatusResponse
import kotlinx.coroutines.CoroutineScope

class AccountRpc2(private val rpc: AbsRemoteRpc, private val call: AbsRemoteRpc.() -> retrofit2.Call<*>) {
    suspend operator fun invoke(scope: CoroutineScope): Result<CheckAppTrialStatusResponse> {
        // Call<*> carries no body type, so this argument is what the response is typed as.
        return rpc.invoker.handleRequest<CheckAppTrialStatusResponse>(call)
    }

}
