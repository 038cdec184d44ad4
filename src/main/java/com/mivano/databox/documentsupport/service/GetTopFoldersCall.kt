/*
 * Pairs a block that routes a supplied top-folders call through the RPC invoker, giving a Result,
 * with a class that stores one request for later.
 */
package com.mivano.databox.documentsupport.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.documentsupport.service.idl.file.GetTopFoldersRequest
import com.mivano.databox.documentsupport.service.idl.file.GetTopFoldersResponse
import kotlinx.coroutines.CoroutineScope

// Runs the given call through the RPC invoker and hands back its result.
fun AbsRemoteRpc.topFoldersBlock(
    call: suspend () -> GetTopFoldersResponse
): suspend CoroutineScope.() -> Result<GetTopFoldersResponse> =
    { invoker.handleRequest(call) }

class GetTopFoldersCall(private val request: GetTopFoldersRequest) {
    /**
     * Each invocation sends the same stored request again, so callers can retry with it. It is a
     * suspend function and must run inside a coroutine.
     */
    suspend fun call(): GetTopFoldersResponse {
        return FileOperationRpc.FILE_OPERATION_SERVICE.getTopFolders(request)
    }
}
