/*
 * Forwards a suspend call yielding a BatchSubResponse list to the receiver's invoker.
 */
package com.mivano.databox.documentsupport.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.documentsupport.service.idl.batch.BatchSubResponse

public suspend fun AbsRemoteRpc.requestBatchGetShareLinkDownloadUrl(
    call: suspend () -> List<BatchSubResponse>
): Result<List<BatchSubResponse>> {
    // The Result comes straight from handleRequest, unchanged.
    return invoker.handleRequest(call)
}
