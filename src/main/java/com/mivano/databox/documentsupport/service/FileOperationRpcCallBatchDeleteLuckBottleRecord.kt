/*
 * Holds a suspend lambda yielding LuckyBottleBatchDeleteResponse together with an rpc, and makes
 * no request until invoked.
 */
package com.mivano.databox.documentsupport.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.documentsupport.service.idl.file.LuckyBottleBatchDeleteResponse
import kotlinx.coroutines.CoroutineScope

/**
 * 在协程中通过 rpc 的 invoker 执行调用，并原样返回其结果
 */
class FileOperationRpcCallBatchDeleteLuckBottleRecord(
    private val rpc: AbsRemoteRpc,
    private val call: suspend () -> LuckyBottleBatchDeleteResponse
) {

    suspend operator fun invoke(scope: CoroutineScope): Result<LuckyBottleBatchDeleteResponse> {
        // Passes the stored lambda to the rpc's invoker and returns its Result unchanged.
        return rpc.invoker.handleRequest(call)
    }

}
