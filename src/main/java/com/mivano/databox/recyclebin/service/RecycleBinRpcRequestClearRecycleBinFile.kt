package com.mivano.databox.recyclebin.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.filepages.service.idl.RecycleBinFileResponse

// The invoker runs the call and reports success or failure as a Result.
internal suspend fun AbsRemoteRpc.requestClearRecycleBinFile(call: suspend () -> RecycleBinFileResponse): Result<RecycleBinFileResponse>
        = invoker.handleRequest(call)
