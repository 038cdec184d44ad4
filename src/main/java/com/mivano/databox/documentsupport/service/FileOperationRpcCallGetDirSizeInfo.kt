/*
 * Stores an rpc and a suspend lambda that yields GetDirSizeResponse, deferring the request until
 * invoke is called.
 */
package com.mivano.databox.documentsupport.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.documentsupport.service.idl.file.GetDirSizeResponse
import kotlinx.coroutines.CoroutineScope

/**
 * 在协程中通过 rpc 的 invoker 执行调用，并原样返回其结果
 */
class FileOperationRpcCallGetDirSizeInfo(
    private val rpc: AbsRemoteRpc,
    private val call: suspend () -> GetDirSizeResponse
) {

    suspend operator fun invoke(scope: CoroutineScope): Result<GetDirSizeResponse> {
        // Each invoke hands the same lambda to the invoker again.
        return rpc.invoker.handleRequest(call)
    }

}
