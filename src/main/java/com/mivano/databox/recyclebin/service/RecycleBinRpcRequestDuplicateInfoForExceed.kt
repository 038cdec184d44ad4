package com.mivano.databox.recyclebin.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.recyclebin.service.idl.RepeatFileInfoResponse
import kotlinx.coroutines.coroutineScope

// Runs the call through the rpc invoker, which wraps the outcome in a Result.
suspend fun AbsRemoteRpc.requestDuplicateInfoForExceed(call: suspend () -> RepeatFileInfoResponse): Result<RepeatFileInfoResponse> =
    coroutineScope { invoker.handleRequest(call) }
