/*
 * Routes a suspend call that returns an AdriveBatchResponse through the receiver's invoker.
 */
package com.mivano.databox.documentsupport.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.documentsupport.service.idl.batch.AdriveBatchResponse

public suspend fun AbsRemoteRpc.requestAdriveBatchCopy(
    call: suspend () -> AdriveBatchResponse
): Result<AdriveBatchResponse> {
    // The call is passed on without being run here.
    return invoker.handleRequest(call)
}
