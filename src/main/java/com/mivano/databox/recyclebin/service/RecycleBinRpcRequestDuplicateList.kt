package com.mivano.databox.recyclebin.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.recyclebin.service.idl.RepeatFileListResponse
import kotlinx.coroutines.coroutineScope

// Runs the call through the rpc invoker, which wraps the outcome in a Result.
suspend fun AbsRemoteRpc.requestDuplicateList(call: suspend () -> RepeatFileListResponse): Result<RepeatFileListResponse> =
    coroutineScope { invoker.handleRequest(call) }
