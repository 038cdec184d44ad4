/*
 * Stores an rpc and a suspend lambda typed to return GetFileResponse, and sends it through the
 * rpc's invoker on invoke.
 */
package com.mivano.databox.documentsupport.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.filecore.idl.model.file.GetFileResponse
import kotlinx.coroutines.CoroutineScope

/**
 * 在协程中通过 rpc 的 invoker 执行调用，并原样返回其结果
 */
class FileOperationRpcCallUpdateFile(
    private val rpc: AbsRemoteRpc,
    private val call: suspend () -> GetFileResponse
) {

    suspend operator fun invoke(scope: CoroutineScope): Result<GetFileResponse> {
        // Result passes through unmodified.
        return rpc.invoker.handleRequest(call)
    }

}
