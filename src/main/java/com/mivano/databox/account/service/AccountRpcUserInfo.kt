/*
 * Routes a UserInfo request through rpc.invoker.handleRequest; nothing is cached here, so each
 * invoke passes call to the invoker again.
 */
package com.mivano.databox.account.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.account.login.UserInfo
import kotlinx.coroutines.CoroutineScope

class AccountRpcUserInfo(private val rpc: AbsRemoteRpc, private val call: suspend () -> UserInfo) {
    suspend operator fun invoke(scope: CoroutineScope): Result<UserInfo> {
        return rpc.invoker.handleRequest(call)
    }

}
