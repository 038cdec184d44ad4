/*
 * Wraps a suspend call returning a BatchSubResponse list by delegating it to the receiver's
 * invoker.
 */
package com.mivano.databox.documentsupport.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.documentsupport.service.idl.batch.BatchSubResponse

public suspend fun AbsRemoteRpc.requestBatchMoveFile(
    call: suspend () -> List<BatchSubResponse>
): Result<List<BatchSubResponse>> {
    return invoker.handleRequest(call)
}
