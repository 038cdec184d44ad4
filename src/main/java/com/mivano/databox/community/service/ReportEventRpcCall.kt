/*
 * Hands a suspending call that yields a Retrofit Response<Unit> to the receiver's
 * invoker.handleRequest.
 */
package com.mivano.databox.community.service

import com.mivano.common.network.AbsRemoteRpc
import retrofit2.Response

internal suspend fun AbsRemoteRpc.reportEventRpcCall(call: suspend () -> Response<Unit>) = this.invoker.handleRequest(call)
