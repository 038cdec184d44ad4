/*
 * Wraps a suspending call returning an AsyncTask so it runs through the rpc's shared invoker,
 * which hands back the outcome as a Result.
 */
package com.mivano.databox.recyclebin.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.recyclebin.service.idl.AsyncTask
import kotlinx.coroutines.CoroutineScope

class RecycleBinRpcCallResumeFileDeleted(
    private val rpc: AbsRemoteRpc,
    private val call: suspend () -> AsyncTask
) {
    /**
     * Result carries a bare AsyncTask, unlike RecycleBinRpcCallCheckResumeTask, which yields
     * ResumeDeletedAsyncTaskResponse.
     */
    suspend operator fun invoke(scope: CoroutineScope): Result<AsyncTask> {
        // The call runs only here, once per invocation.
        return rpc.invoker.handleRequest(call)
    }
}
