/*
 * Lets a stored suspend call that returns a list of FileModel be invoked like a function through
 * the rpc's invoker.
 */
package com.mivano.databox.documentsupport.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.filecore.idl.model.FileModel
import kotlinx.coroutines.CoroutineScope

class BatchOperationRpcBatchRestoreFile(private val rpc: AbsRemoteRpc, private val call: suspend () -> List<FileModel>) {
    /**
     * Every invocation passes the same stored call to handleRequest and returns its Result.
     */
    suspend operator fun invoke(scope: CoroutineScope): Result<List<FileModel>> = rpc.invoker.handleRequest(call)
}
