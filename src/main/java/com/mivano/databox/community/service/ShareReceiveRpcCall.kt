/*
 * Runs a share-receive call through the receiver's invoker; the function is handed on, not called
 * here, and a Result comes back.
 */
package com.mivano.databox.community.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.filecore.idl.model.share.ShareReceiveResponse

internal suspend fun AbsRemoteRpc.shareReceiveRpcCall(
    function: suspend () -> ShareReceiveResponse,
): Result<ShareReceiveResponse> {
    return invoker.handleRequest(function)
}
