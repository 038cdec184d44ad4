/*
 * Passes a suspending call that produces a ShareExtractCodeResponse to the receiver's
 * invoker.handleRequest and returns its result directly.
 */
package com.mivano.databox.community.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.community.service.idl.model.ShareExtractCodeResponse

internal suspend fun AbsRemoteRpc.shareExtractCodeRpcCall(call: suspend () -> ShareExtractCodeResponse) = this.invoker.handleRequest(call)
