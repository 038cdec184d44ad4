/*
 * Bundles a remote rpc with a suspend call returning UserArchiveInfo, which runs later as a
 * scope-receiver lambda.
 */
package com.mivano.databox.account.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.account.service.idl.user.UserArchiveInfo
import kotlinx.coroutines.CoroutineScope

class AccountRpcUserArchiveInfo(
    private val rpc: AbsRemoteRpc,
    private val call: suspend () -> UserArchiveInfo
) : suspend CoroutineScope.() -> Result<UserArchiveInfo> {
    /**
     * The Result comes wholly from rpc.invoker, and scope plays no part.
     */
    override suspend fun invoke(scope: CoroutineScope): Result<UserArchiveInfo> {
        return rpc.invoker.handleRequest(call)
    }
}
