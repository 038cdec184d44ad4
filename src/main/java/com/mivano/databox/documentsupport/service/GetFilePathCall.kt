package com.mivano.databox.documentsupport.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.documentsupport.service.idl.file.GetFilePathResponse
import kotlinx.coroutines.CoroutineScope

// Runs the given call through the RPC invoker and hands back its result.
fun AbsRemoteRpc.getFilePathBlock(
    call: suspend () -> GetFilePathResponse
): suspend CoroutineScope.() -> Result<GetFilePathResponse> =
    { invoker.handleRequest(call) }
