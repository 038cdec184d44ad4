/*
 * Pairs an rpc with a suspend lambda yielding FileModel, so building the object makes no request.
 */
package com.mivano.databox.documentsupport.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.filecore.idl.model.FileModel
import kotlinx.coroutines.CoroutineScope

/**
 * 在协程中通过 rpc 的 invoker 执行调用，并原样返回其结果
 */
class FileOperationRpcCallGet(
    private val rpc: AbsRemoteRpc,
    private val call: suspend () -> FileModel
) {

    suspend operator fun invoke(scope: CoroutineScope): Result<FileModel> {
        // The invoker's Result is returned as is.
        return rpc.invoker.handleRequest(call)
    }

}
