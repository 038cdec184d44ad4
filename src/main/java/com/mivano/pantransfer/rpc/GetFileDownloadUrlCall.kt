/*
 * Wraps a download-URL request in invoker.handleRequest and yields a Result of
 * GetFileDownloadUrlResponse.
 */
package com.mivano.pantransfer.rpc

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.pantransfer.rpc.idl.model.download.GetFileDownloadUrlResponse
import kotlinx.coroutines.coroutineScope

suspend inline fun AbsRemoteRpc.getFileDownloadUrlCall(noinline call: suspend ()->GetFileDownloadUrlResponse):Result<GetFileDownloadUrlResponse>{
    // coroutineScope suspends until every coroutine started inside it has finished.
    return coroutineScope { invoker.handleRequest(call) }
}
