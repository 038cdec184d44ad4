package com.mivano.databox.documentsupport.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.documentsupport.service.idl.batch.BatchSubResponse

/**
 * Same as requestBatchCancelShare: the lambda goes through this RPC's invoker.
 */
internal suspend fun AbsRemoteRpc.requestBatchCopyFile(call: suspend () -> List<BatchSubResponse>) =
    invoker.handleRequest(call)
