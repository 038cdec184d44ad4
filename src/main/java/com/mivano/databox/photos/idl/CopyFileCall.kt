/*
 * Runs a caller-supplied suspend lambda through the given rpc's invoker, so callers get a Result
 * rather than a bare response.
 */
package com.mivano.databox.photos.idl

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.photos.idl.model.album.CopyFileResponse

internal class CopyFileCall(private val rpc: AbsRemoteRpc, private val call: suspend () -> CopyFileResponse) {
    suspend operator fun invoke(): Result<CopyFileResponse> = rpc.invoker.handleRequest(call)
}
