/*
 * Forwards a batch copy request to BatchOperationRpc.BATCH_SERVICE.adriveBatchCopy as a suspending
 * call and returns its result.
 */
package com.mivano.databox.documentsupport.service

import com.mivano.databox.documentsupport.service.idl.batch.AdriveBatchRequest

internal suspend fun AdriveBatchCopyCall(input: AdriveBatchRequest) =
    BatchOperationRpc.BATCH_SERVICE.adriveBatchCopy(input)
