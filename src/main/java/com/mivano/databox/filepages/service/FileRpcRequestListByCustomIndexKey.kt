package com.mivano.databox.filepages.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.documentsupport.service.idl.file.ListFileResponseObject
import kotlin.Result

/**
 * This has the same signature as requestIntelligentType, and both send the call through
 * invoker.handleRequest.
 */
suspend fun AbsRemoteRpc.requestListByCustomIndexKey(
    call: suspend () -> ListFileResponseObject
): Result<ListFileResponseObject> =
    invoker.handleRequest(call)
