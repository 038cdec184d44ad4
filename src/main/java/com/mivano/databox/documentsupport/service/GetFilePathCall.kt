/*
 * Two ways to fetch a file path: a block that runs a supplied suspend call through the RPC invoker
 * and yields a Result, and a class that holds one request. Its call() can be passed to that block
 * as a method reference.
 */
package com.mivano.databox.documentsupport.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.documentsupport.service.idl.file.GetFilePathRequest
import com.mivano.databox.documentsupport.service.idl.file.GetFilePathResponse
import kotlinx.coroutines.CoroutineScope

// Runs the given call through the RPC invoker and hands back its result.
fun AbsRemoteRpc.getFilePathBlock(
    call: suspend () -> GetFilePathResponse
): suspend CoroutineScope.() -> Result<GetFilePathResponse> =
    { invoker.handleRequest(call) }

class GetFilePathCall(private val request: GetFilePathRequest) {
    /**
     * Returns the service response as is, not wrapped in a Result, so the caller sees whatever the
     * call returns or throws.
     */
    suspend fun call(): GetFilePathResponse {
        return FileOperationRpc.FILE_OPERATION_SERVICE.getFilePath(request)
    }
}
