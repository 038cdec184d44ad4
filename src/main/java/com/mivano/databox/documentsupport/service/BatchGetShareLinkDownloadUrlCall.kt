/*
 * Sends an already built share download-info batch request and returns its sub-responses.
 */
package com.mivano.databox.documentsupport.service

import com.mivano.databox.documentsupport.service.idl.batch.BatchSubResponse
import com.mivano.databox.documentsupport.service.idl.batch.ShareGetDownloadInfoBatchRequest

suspend fun batchGetShareLinkDownloadUrlCall(
    batchOpRequest: ShareGetDownloadInfoBatchRequest
): List<BatchSubResponse> {
    // Unlike the other batch calls here, this one also passes the request's own header map and
    // returns whole sub-responses, not their bodies.
    return BatchOperationRpc.BATCH_SERVICE.adriveBatchV4(batchOpRequest.toRequest(), batchOpRequest.headerMap)
        .responses
}
