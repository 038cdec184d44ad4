package com.mivano.pantransfer.rpc

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.pantransfer.rpc.idl.model.offlineupload.OfflineJobInfoResponse

// Hands the call to the rpc invoker, which wraps its outcome in a Result.
internal suspend fun AbsRemoteRpc.createJobOfflineUploadTasksCall(block: suspend () -> OfflineJobInfoResponse?): Result<OfflineJobInfoResponse?> {
    // The Result's value type is nullable, so a success may carry no response.
    return invoker.handleRequest(block)
}
