/*
 * Runs one suspend call that returns a raw Retrofit Response with no body type through the invoker
 * of an AbsRemoteRpc.
 */
package com.mivano.databox.community.service

import com.mivano.common.network.AbsRemoteRpc
import kotlinx.coroutines.CoroutineScope
import retrofit2.Response

internal class CommunityRpcUnitResponse(
    private val rpc: AbsRemoteRpc,
    private val call: suspend () -> Response<Unit?>?
) {
    /**
     * The whole Response stays in the Result, so callers can read its HTTP status themselves.
     */
    suspend operator fun invoke(scope: CoroutineScope): Result<Response<Unit?>?> {
        return rpc.invoker.handleRequest(call)
    }
}
