/*
 * Runs a supplied suspending call for a CheckAppTrialStatusResponse through the rpc invoker's
 * handleRequest and returns the Result it produces.
 */
package com.mivano.databox.account.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.account.service.idl.CheckAppTrialStatusResponse
import kotlinx.coroutines.CoroutineScope

class AccountRpc2(private val rpc: AbsRemoteRpc, private val call: suspend () -> CheckAppTrialStatusResponse) {
    suspend operator fun invoke(scope: CoroutineScope): Result<CheckAppTrialStatusResponse> {
        return rpc.invoker.handleRequest(call)
    }

}
