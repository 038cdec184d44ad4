/*
 * Routes a stored suspend call that returns BottleInfo through the rpc's invoker.
 */
package com.mivano.databox.filepages.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.filepages.service.idl.BottleInfo
import kotlinx.coroutines.CoroutineScope

class BottleInfoRequest(
    private val rpc: AbsRemoteRpc,
    private val call: suspend () -> BottleInfo
) {
    /**
     * The Result comes straight from handleRequest, which receives the call uninvoked.
     */
    suspend operator fun invoke(scope: CoroutineScope) : Result<BottleInfo> {
        return rpc.invoker.handleRequest(call)
    }
}
