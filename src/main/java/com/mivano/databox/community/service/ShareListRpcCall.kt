/*
 * Hands a suspending call that yields a ListShareLinkResponse to invoker.handleRequest, and
 * internal visibility keeps it within this module.
 */
package com.mivano.databox.community.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.community.service.idl.model.ListShareLinkResponse

internal suspend fun AbsRemoteRpc.shareListRpcCall(call: suspend () -> ListShareLinkResponse) = this.invoker.handleRequest(call)
