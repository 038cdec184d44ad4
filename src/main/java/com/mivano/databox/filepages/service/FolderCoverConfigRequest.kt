/*
 * Wraps a suspend call that produces FolderCoverConfig so the rpc's invoker runs it.
 */
package com.mivano.databox.filepages.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.filepages.service.idl.FolderCoverConfig
import kotlinx.coroutines.CoroutineScope

class FolderCoverConfigRequest (
    private val rpc: AbsRemoteRpc,
    private val call: suspend () -> FolderCoverConfig
){
    /**
     * Each invocation passes the same stored call to handleRequest and returns its Result.
     */
    suspend operator fun invoke(scope: CoroutineScope): Result<FolderCoverConfig> {


        return rpc.invoker.handleRequest(call)
    }
}
