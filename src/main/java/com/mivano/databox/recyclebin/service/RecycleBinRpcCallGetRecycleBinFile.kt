/*
 * Wraps a suspending recycle-bin file request so it runs through the rpc's shared invoker, which
 * returns its outcome as a Result.
 */
package com.mivano.databox.recyclebin.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.documentsupport.service.idl.file.ListFileResponseObject
import kotlinx.coroutines.CoroutineScope

class RecycleBinRpcCallGetRecycleBinFile(
    private val rpc: AbsRemoteRpc,
    private val call: suspend () -> ListFileResponseObject
) {
    /**
     * Unlike RecycleBinRpcCallGetIllegalFileList and RecycleBinRpcCallListOrphanFiles, this yields
     * ListFileResponseObject, so pick the matching wrapper.
     */
    suspend operator fun invoke(scope: CoroutineScope): Result<ListFileResponseObject> {
        // Each invocation runs the call again; nothing is cached.
        return rpc.invoker.handleRequest(call)
    }
}
