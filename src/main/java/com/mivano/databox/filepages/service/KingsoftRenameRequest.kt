/*
 * Routes a stored suspend call for a KingsoftRenameResponse through the rpc's invoker.
 */
package com.mivano.databox.filepages.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.filepages.service.idl.KingsoftRenameResponse
import kotlinx.coroutines.CoroutineScope

class KingsoftRenameRequest (
    private val rpc: AbsRemoteRpc,
    private val call: suspend () -> KingsoftRenameResponse
) {
    /**
     * The call is not run here; handleRequest runs it and returns a Result.
     */
    suspend operator fun invoke(scope: CoroutineScope) : Result<KingsoftRenameResponse> {
        return rpc.invoker.handleRequest(call)
    }
}
