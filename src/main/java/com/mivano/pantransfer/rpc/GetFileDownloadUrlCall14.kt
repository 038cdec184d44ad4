/*
 * Follows the same flow as getFileDownloadUrlCall: the download-URL request goes to
 * invoker.handleRequest within a coroutineScope.
 */
package com.mivano.pantransfer.rpc

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.pantransfer.rpc.idl.model.download.GetFileDownloadUrlResponse
import kotlinx.coroutines.coroutineScope

/**
 * Because the function is inline, its body is copied into each call site.
 */
suspend inline fun AbsRemoteRpc.getFileDownloadUrlCall14(noinline call: suspend ()->GetFileDownloadUrlResponse):Result<GetFileDownloadUrlResponse>{
    return coroutineScope { invoker.handleRequest(call) }
}
