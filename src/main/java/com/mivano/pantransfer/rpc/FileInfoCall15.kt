package com.mivano.pantransfer.rpc

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.pantransfer.rpc.idl.model.file.FileInfoResponse
import kotlinx.coroutines.coroutineScope

/**
 * Same signature as fileInfoCall; the numeric suffix prevents a redeclaration clash.
 */
suspend inline fun AbsRemoteRpc.fileInfoCall15(noinline call: suspend ()->FileInfoResponse):Result<FileInfoResponse>{
    return coroutineScope { invoker.handleRequest(call) }
}
