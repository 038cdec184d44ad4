/*
 * Hands a suspend request that yields FileInfoResponse to the receiver's invoker and returns the
 * Result that handleRequest produces.
 */
package com.mivano.pantransfer.rpc

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.pantransfer.rpc.idl.model.file.FileInfoResponse
import kotlinx.coroutines.coroutineScope

/**
 * call is noinline because it is passed on to handleRequest as a value, which an inlined lambda
 * cannot be.
 */
suspend inline fun AbsRemoteRpc.albumCreateCall(noinline call: suspend ()->FileInfoResponse):Result<FileInfoResponse>{
    return coroutineScope { invoker.handleRequest(call) }
}
