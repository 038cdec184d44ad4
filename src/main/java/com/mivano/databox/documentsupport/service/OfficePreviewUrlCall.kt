package com.mivano.databox.documentsupport.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.documentsupport.service.idl.file.OfficePreviewUrlResponse
import kotlinx.coroutines.CoroutineScope

// Runs the given call through the RPC invoker and hands back its result.
fun AbsRemoteRpc.officePreviewUrlBlock(
    call: suspend () -> OfficePreviewUrlResponse
): suspend CoroutineScope.() -> Result<OfficePreviewUrlResponse> =
    { invoker.handleRequest(call) }
