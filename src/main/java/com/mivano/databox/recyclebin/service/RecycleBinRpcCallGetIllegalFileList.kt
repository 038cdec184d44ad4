package com.mivano.databox.recyclebin.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.documentsupport.service.idl.file.ListFileResponse
import kotlinx.coroutines.CoroutineScope

class RecycleBinRpcCallGetIllegalFileList(
    private val rpc: AbsRemoteRpc,
    private val call: suspend () -> ListFileResponse
) {
    /**
     * Shares ListFileResponse with RecycleBinRpcCallListOrphanFiles; only the wrapped call lambda
     * tells them apart.
     */
    suspend operator fun invoke(scope: CoroutineScope): Result<ListFileResponse> {
        return rpc.invoker.handleRequest(call)
    }
}
