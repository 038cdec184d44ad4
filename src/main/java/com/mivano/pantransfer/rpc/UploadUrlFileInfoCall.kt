package com.mivano.pantransfer.rpc

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.pantransfer.rpc.idl.model.file.FileInfoResponse
import kotlinx.coroutines.coroutineScope

/**
 * Same signature as albumCreateCall; the distinct name prevents a redeclaration clash.
 */
suspend inline fun AbsRemoteRpc.uploadUrlFileInfoCall(noinline call: suspend ()->FileInfoResponse):Result<FileInfoResponse>{
    return coroutineScope { invoker.handleRequest(call) }
}
