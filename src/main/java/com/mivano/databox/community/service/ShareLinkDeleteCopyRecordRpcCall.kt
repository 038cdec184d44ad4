/*
 * Routes a suspending call that yields EmptyResponse, rather than a Retrofit Response, through
 * invoker.handleRequest.
 */
package com.mivano.databox.community.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.common.network.EmptyResponse

internal suspend fun AbsRemoteRpc.shareLinkDeleteCopyRecordRpcCall(call: suspend () -> EmptyResponse) = this.invoker.handleRequest(call)
