/*
 * Makes a suspend call returning UserCloudConfig usable as a CoroutineScope-receiver lambda that
 * produces a Result.
 */
package com.mivano.databox.account.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.account.service.idl.user.UserCloudConfig
import kotlinx.coroutines.CoroutineScope

class AccountRpcUserCloudConfig(
    private val rpc: AbsRemoteRpc,
    private val call: suspend () -> UserCloudConfig
) : suspend CoroutineScope.() -> Result<UserCloudConfig> {
    /**
     * Delegates straight to the rpc's invoker with the stored call, and scope goes unused.
     */
    override suspend fun invoke(scope: CoroutineScope): Result<UserCloudConfig> {
        return rpc.invoker.handleRequest(call)
    }
}
