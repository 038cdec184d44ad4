/*
 * Routes a block that produces a UserTrialResponse through invoker.handleRequest, so the caller
 * gets a Result rather than a bare response.
 */
package com.mivano.databox.account.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.account.service.idl.business.UserTrialResponse
import kotlin.Result

internal suspend fun AbsRemoteRpc.userTrialRequest30(block: suspend () -> UserTrialResponse): Result<UserTrialResponse> {
    return invoker.handleRequest(block)
}
