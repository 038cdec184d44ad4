/*
 * Builds a deferred batch-delete call: the request is captured now and sent only when the returned
 * suspend lambda runs.
 */
package com.mivano.databox.documentsupport.service

import com.mivano.databox.documentsupport.service.idl.file.LuckyBottleBatchDeleteRequest
import com.mivano.databox.documentsupport.service.idl.file.LuckyBottleBatchDeleteResponse

fun batchDeleteLuckBottleRecordCall(
    request: LuckyBottleBatchDeleteRequest
): suspend () -> LuckyBottleBatchDeleteResponse =
    { FileOperationRpc.FILE_OPERATION_SERVICE.batchDeleteLuckBottleRecord(request) }
