/*
 * Runs a request whose response type is EmptyResponse through the receiver's invoker and returns
 * that Result.
 */
package com.mivano.pantransfer.rpc

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.common.network.EmptyResponse
import kotlinx.coroutines.coroutineScope

suspend inline fun AbsRemoteRpc.reportDownloadSliceNumCall(noinline call: suspend ()->EmptyResponse):Result<EmptyResponse>{
    // call is not run here; only handleRequest can invoke it.
    return coroutineScope { invoker.handleRequest(call) }
}
