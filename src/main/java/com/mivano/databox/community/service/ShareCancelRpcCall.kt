/*
 * Runs a suspending call that yields Response<Unit> through invoker.handleRequest, and the return
 * type comes from handleRequest.
 */
package com.mivano.databox.community.service

import com.mivano.common.network.AbsRemoteRpc
import retrofit2.Response

internal suspend fun AbsRemoteRpc.shareCancelRpcCall(call: suspend () -> Response<Unit>) = this.invoker.handleRequest(call)
