/*
 * Sends an OfflineJobInfoResponse request through the receiver's invoker and returns whatever
 * Result handleRequest builds.
 */
package com.mivano.pantransfer.rpc

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.pantransfer.rpc.idl.model.offlineupload.OfflineJobInfoResponse
import kotlinx.coroutines.coroutineScope

suspend inline fun AbsRemoteRpc.jobInfoOfflineUploadTasksCall(noinline call: suspend ()->OfflineJobInfoResponse):Result<OfflineJobInfoResponse>{
    // If an exception escapes handleRequest, coroutineScope cancels its children and rethrows that
    // exception to the caller.
    return coroutineScope { invoker.handleRequest(call) }
}
