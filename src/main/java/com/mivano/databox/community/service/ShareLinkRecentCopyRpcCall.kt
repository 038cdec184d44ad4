/*
 * Passes a suspending call that produces a ListShareLinkRecentCopyResponse to
 * invoker.handleRequest, and this expression-bodied function returns that result.
 */
package com.mivano.databox.community.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.community.service.idl.model.ListShareLinkRecentCopyResponse

internal suspend fun AbsRemoteRpc.shareLinkRecentCopyRpcCall(call: suspend () -> ListShareLinkRecentCopyResponse) = this.invoker.handleRequest(call)
