/*
 * Sends all given documents to the recycle bin in one batch call and turns each sub-response into
 * a FileModel.
 */
package com.mivano.databox.documentsupport.service

import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.documentsupport.service.idl.batch.BatchOpRequest
import com.mivano.databox.filecore.idl.model.FileModel

suspend inline fun batchRecyclingFile(
    fileObjectList: List<DocumentItem>,
): List<FileModel> {
    val batchOpRequest = BatchOpRequest("POST", "/recyclebin/trash", fileObjectList)
    // The result has one FileModel per sub-response, in the order the service returns them.
    return BatchOperationRpc.BATCH_SERVICE
        .adriveBatchV4(batchOpRequest.toRequest())
        .responses.map {
            // Sub-responses without a body still report their file id and status
            it.body ?: FileModel().apply {
                fileId = it.id
                httpStatus = it.status
            }
        }
}
