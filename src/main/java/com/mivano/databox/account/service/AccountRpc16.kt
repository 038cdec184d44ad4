package com.mivano.databox.account.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.idl.model.RpVerifyResultShareResponse
import kotlinx.coroutines.CoroutineScope

class AccountRpc16(private val rpc: AbsRemoteRpc, private val call: AbsRemoteRpc.() -> retrofit2.Call<*>) {
    suspend operator fun invoke(scope: CoroutineScope): Result<RpVerifyResultShareResponse> {
        // The Call is star-projected, so this type argument alone fixes the Result's element type.
        return rpc.invoker.handleRequest<RpVerifyResultShareResponse>(call)
    }

}
