/*
 * Runs a stored suspend call for a ListFileResponseObject through the rpc's invoker, which
 * supplies the Result.
 */
package com.mivano.databox.filepages.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.documentsupport.service.idl.file.ListFileResponseObject
import kotlinx.coroutines.CoroutineScope

class ListFileRequest(
    private val rpc: AbsRemoteRpc,
    private val call: suspend () -> ListFileResponseObject
) {
    /**
     * Because invoke is an operator, the instance can be called like a function, as in
     * request(scope).
     */
    suspend operator fun invoke(scope: CoroutineScope) : Result<ListFileResponseObject> {
        return rpc.invoker.handleRequest(call)
    }
}
