/*
 * Adapts a suspend call producing UserVipInfo into a CoroutineScope-receiver lambda whose outcome
 * comes back as a Result.
 */
package com.mivano.databox.account.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.account.service.idl.business.UserVipInfo
import kotlinx.coroutines.CoroutineScope

class AccountRpc25(
    private val rpc: AbsRemoteRpc,
    private val call: suspend () -> UserVipInfo
) : suspend CoroutineScope.() -> Result<UserVipInfo> {
    /**
     * The scope is ignored, and handleRequest receives the stored call unchanged.
     */
    override suspend fun invoke(scope: CoroutineScope): Result<UserVipInfo> {
        return rpc.invoker.handleRequest(call)
    }
}
