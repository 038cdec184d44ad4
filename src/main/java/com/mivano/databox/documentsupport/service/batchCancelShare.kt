/*
 * Cancels several share links in one batched "/share_link/cancel" POST built from the share
 * models, and returns the raw per-item sub-responses without unwrapping their bodies.
 */
package com.mivano.databox.documentsupport.service

import com.mivano.databox.documentsupport.service.idl.batch.BatchSubResponse
import com.mivano.databox.documentsupport.service.idl.batch.ShareBatchOpRequest
import com.mivano.databox.share.model.ShareModel

suspend fun batchCancelShare(shareModels: List<ShareModel>): List<BatchSubResponse> {
    val request = ShareBatchOpRequest("POST", "/share_link/cancel", shareModels)
    return BatchOperationRpc.BATCH_SERVICE.adriveBatchV4(request.toRequest()).responses
}
