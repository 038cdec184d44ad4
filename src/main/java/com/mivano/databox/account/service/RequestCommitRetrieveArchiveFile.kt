/*
 * Passes a request block, whose Response carries no body, to the receiver's invoker and returns
 * its Result.
 */
package com.mivano.databox.account.service

import com.mivano.common.network.AbsRemoteRpc
import kotlin.Result
import kotlin.Unit
import retrofit2.Response

internal suspend fun AbsRemoteRpc.requestCommitRetrieveArchiveFile(block: suspend () -> Response<Unit>): Result<Response<Unit>> {
    return invoker.handleRequest(block)
}
