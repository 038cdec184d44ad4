/*
 * Routes a suspending call that yields a ShareLinkModel through the AbsRemoteRpc invoker's
 * handleRequest and returns that result.
 */
package com.mivano.databox.community.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.share.service.idl.model.ShareLinkModel

internal suspend fun AbsRemoteRpc.shareGetRpcCall(call: suspend () -> ShareLinkModel) = this.invoker.handleRequest(call)
