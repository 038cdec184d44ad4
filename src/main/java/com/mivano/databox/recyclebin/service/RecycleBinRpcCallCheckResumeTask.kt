/*
 * Runs a supplied suspend call that yields a ResumeDeletedAsyncTaskResponse by handing it to the
 * rpc's invoker, and returns the Result that handleRequest produces.
 */
package com.mivano.databox.recyclebin.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.recyclebin.service.idl.ResumeDeletedAsyncTaskResponse
import kotlinx.coroutines.CoroutineScope

class RecycleBinRpcCallCheckResumeTask(
    private val rpc: AbsRemoteRpc,
    private val call: suspend () -> ResumeDeletedAsyncTaskResponse
) {
    suspend operator fun invoke(scope: CoroutineScope): Result<ResumeDeletedAsyncTaskResponse> {
        return rpc.invoker.handleRequest(call)
    }
}
