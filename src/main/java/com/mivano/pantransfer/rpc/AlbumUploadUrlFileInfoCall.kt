/*
 * Routes a FileInfoResponse request through invoker.handleRequest inside a coroutineScope and
 * returns the resulting Result.
 */
package com.mivano.pantransfer.rpc

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.pantransfer.rpc.idl.model.file.FileInfoResponse
import kotlinx.coroutines.coroutineScope

/**
 * Marking call noinline lets it be handed to handleRequest as a function object.
 */
suspend inline fun AbsRemoteRpc.albumUploadUrlFileInfoCall(noinline call: suspend ()->FileInfoResponse):Result<FileInfoResponse>{
    return coroutineScope { invoker.handleRequest(call) }
}
