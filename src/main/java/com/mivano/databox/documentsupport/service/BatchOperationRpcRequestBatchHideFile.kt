/*
 * Uses the same wrapping as the other batch requests: the BatchSubResponse-list call goes to
 * invoker.handleRequest.
 */
package com.mivano.databox.documentsupport.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.documentsupport.service.idl.batch.BatchSubResponse

public suspend fun AbsRemoteRpc.requestBatchHideFile(
    call: suspend () -> List<BatchSubResponse>
): Result<List<BatchSubResponse>> {
    return invoker.handleRequest(call)
}
