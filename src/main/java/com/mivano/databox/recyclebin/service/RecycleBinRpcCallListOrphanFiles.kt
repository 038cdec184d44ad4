package com.mivano.databox.recyclebin.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.documentsupport.service.idl.file.ListFileResponse
import kotlinx.coroutines.CoroutineScope

class RecycleBinRpcCallListOrphanFiles(
    private val rpc: AbsRemoteRpc,
    private val call: suspend () -> ListFileResponse
) {
    /**
     * Same Result type as RecycleBinRpcCallGetIllegalFileList; the supplied call decides which
     * service method runs.
     */
    suspend operator fun invoke(scope: CoroutineScope): Result<ListFileResponse> {
        return rpc.invoker.handleRequest(call)
    }
}
