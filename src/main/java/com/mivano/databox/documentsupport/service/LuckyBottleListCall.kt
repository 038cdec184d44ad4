package com.mivano.databox.documentsupport.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.documentsupport.service.idl.file.LuckyBottleListResponse
import kotlinx.coroutines.CoroutineScope

// Runs the given call through the RPC invoker and hands back its result.
fun AbsRemoteRpc.luckyBottleListBlock(
    call: suspend () -> LuckyBottleListResponse
): suspend CoroutineScope.() -> Result<LuckyBottleListResponse> =
    { invoker.handleRequest(call) }
