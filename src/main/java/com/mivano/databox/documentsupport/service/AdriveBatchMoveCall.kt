/*
 * Forwards a batch move request to BatchOperationRpc.BATCH_SERVICE.adriveBatchMove as a suspending
 * call and returns its result.
 */
package com.mivano.databox.documentsupport.service

import com.mivano.databox.documentsupport.service.idl.batch.AdriveBatchRequest

internal suspend fun AdriveBatchMoveCall(input: AdriveBatchRequest) =
    BatchOperationRpc.BATCH_SERVICE.adriveBatchMove(input)
