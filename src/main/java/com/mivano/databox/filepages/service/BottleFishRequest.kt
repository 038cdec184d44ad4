/*
 * Routes a stored suspend call for a BottleFishResponse through the rpc's invoker.
 */
package com.mivano.databox.filepages.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.filepages.service.idl.BottleFishResponse
import kotlinx.coroutines.CoroutineScope

class BottleFishRequest(
    private val rpc: AbsRemoteRpc,
    private val call: suspend () -> BottleFishResponse
) {
    /**
     * The call is passed unrun, so handleRequest executes it and supplies the Result.
     */
    suspend operator fun invoke(scope: CoroutineScope): Result<BottleFishResponse> {


        return rpc.invoker.handleRequest(call)
    }
}
