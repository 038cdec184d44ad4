/*
 * Sends a stored suspend call for a FileToolbarResponse through the rpc's invoker.
 */
package com.mivano.databox.filepages.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.filepages.service.idl.FileToolbarResponse
import kotlinx.coroutines.CoroutineScope

class FileToolbarRequest(
    private val rpc: AbsRemoteRpc,
    private val call: suspend () -> FileToolbarResponse
){
    /**
     * handleRequest gets the lambda itself, not its value, and returns the Result.
     */
    suspend operator fun invoke(scope: CoroutineScope): Result<FileToolbarResponse> {


        return rpc.invoker.handleRequest(call)
    }
}
