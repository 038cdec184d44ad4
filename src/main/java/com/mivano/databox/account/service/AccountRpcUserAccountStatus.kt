package com.mivano.databox.account.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.account.service.idl.UserAccountStatus
import kotlinx.coroutines.CoroutineScope

/**
 * Same shape as AccountRpcUserAccountMigrateStatus; which request is sent depends entirely on the call given.
 */
class AccountRpcUserAccountStatus(private val rpc: AbsRemoteRpc, private val call: suspend () -> UserAccountStatus) {
    suspend operator fun invoke(scope: CoroutineScope): Result<UserAccountStatus> {
        return rpc.invoker.handleRequest(call)
    }

}
