/*
 * Passes an OfflineJobsProgressResponse request to invoker.handleRequest inside a coroutineScope
 * and returns its Result.
 */
package com.mivano.pantransfer.rpc

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.pantransfer.rpc.idl.model.offlineupload.OfflineJobsProgressResponse
import kotlinx.coroutines.coroutineScope

/**
 * Because this function is public and inline, invoker and handleRequest must be reachable from
 * every caller's module.
 */
suspend inline fun AbsRemoteRpc.offlineJobsProgressCall(noinline call: suspend ()->OfflineJobsProgressResponse):Result<OfflineJobsProgressResponse>{
    return coroutineScope { invoker.handleRequest(call) }
}
