package com.mivano.databox.account.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.account.login.UserInfo
import kotlinx.coroutines.CoroutineScope

/**
 * call is an extension lambda, so it reaches AbsRemoteRpc members without qualifying them.
 */
class AccountRpc18(private val rpc: AbsRemoteRpc, private val call: AbsRemoteRpc.() -> retrofit2.Call<*>) {
    suspend operator fun invoke(scope: CoroutineScope): Result<UserInfo> {
        return rpc.invoker.handleRequest<UserInfo>(call)
    }

}
