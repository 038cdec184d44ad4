/*
 * Routes a stored suspend call for a ShareLinkFileResponse through the rpc's invoker.
 */
package com.mivano.databox.filepages.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.filepages.service.idl.ShareLinkFileResponse
import kotlinx.coroutines.CoroutineScope

class ShareLinkFileRequest(
    private val rpc: AbsRemoteRpc,
    private val call: suspend () -> ShareLinkFileResponse
) {

    /**
     * invoke is a suspend function, so it must be called from a coroutine, and handleRequest runs
     * the stored call.
     */
    suspend operator fun invoke(scope: CoroutineScope) : Result<ShareLinkFileResponse> {
        return rpc.invoker.handleRequest(call)
    }
}
