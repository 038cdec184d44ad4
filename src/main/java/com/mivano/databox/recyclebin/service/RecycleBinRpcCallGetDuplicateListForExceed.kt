/*
 * Hands a supplied suspend call producing a RepeatFileListResponse to the rpc's invoker and
 * returns the Result from its handleRequest to the caller.
 */
package com.mivano.databox.recyclebin.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.recyclebin.service.idl.RepeatFileListResponse
import kotlinx.coroutines.CoroutineScope

class RecycleBinRpcCallGetDuplicateListForExceed(
    private val rpc: AbsRemoteRpc,
    private val call: suspend () -> RepeatFileListResponse
) {
    suspend operator fun invoke(scope: CoroutineScope): Result<RepeatFileListResponse> {
        return rpc.invoker.handleRequest(call)
    }
}
