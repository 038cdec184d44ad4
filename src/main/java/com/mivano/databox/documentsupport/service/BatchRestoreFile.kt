/*
 * Restores the given documents from the recycle bin in one batch call, mapping each sub-response
 * to a FileModel the same way the trash call does.
 */
package com.mivano.databox.documentsupport.service

import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.documentsupport.service.idl.batch.BatchOpRequest
import com.mivano.databox.filecore.idl.model.FileModel

suspend inline fun batchRestoreFile(
    fileObjectList: List<DocumentItem>,
): List<FileModel> {
    val batchOpRequest = BatchOpRequest("POST", "/recyclebin/restore", fileObjectList)
    // Each mapped entry keeps its sub-response's position in the list.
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
