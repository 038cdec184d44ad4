/*
 * Stores an rpc and a suspend lambda producing ListFileResponseObject, and invoke forwards the
 * lambda to the rpc's invoker.
 */
package com.mivano.databox.documentsupport.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.documentsupport.service.idl.file.ListFileResponseObject
import kotlinx.coroutines.CoroutineScope

/**
 * 在协程中通过 rpc 的 invoker 执行调用，并原样返回其结果
 */
class FileOperationRpcCallList(
    private val rpc: AbsRemoteRpc,
    private val call: suspend () -> ListFileResponseObject
) {

    suspend operator fun invoke(scope: CoroutineScope): Result<ListFileResponseObject> {
        // Whatever Result the invoker builds is returned without mapping or unwrapping.
        return rpc.invoker.handleRequest(call)
    }

}
