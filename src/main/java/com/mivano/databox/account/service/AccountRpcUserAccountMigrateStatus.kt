package com.mivano.databox.account.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.account.service.idl.UserAccountStatus
import kotlinx.coroutines.CoroutineScope

/**
 * Shares its response type with AccountRpcUserAccountStatus; the two classes differ only by the supplied call.
 */
class AccountRpcUserAccountMigrateStatus(private val rpc: AbsRemoteRpc, private val call: suspend () -> UserAccountStatus) {
    suspend operator fun invoke(scope: CoroutineScope): Result<UserAccountStatus> {
        return rpc.invoker.handleRequest(call)
    }

}
