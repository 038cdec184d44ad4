/*
 * Deletes the given document items in one batch request to the file delete path, with a flag for
 * permanent deletion, and returns one body per sub-response.
 */
package com.mivano.databox.documentsupport.service

import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.documentsupport.service.idl.batch.BatchOpRequest
import com.mivano.databox.filecore.idl.model.FileModel

suspend fun batchDeleteFileCall(
    fileObjectList: List<DocumentItem>,
    permanently: Boolean
): List<FileModel?> {
    val request = BatchOpRequest("POST", "/file/delete", fileObjectList)
    request.putExtra("permanently", permanently)
    val response = BatchOperationRpc.BATCH_SERVICE.adriveBatchV4(request.toRequest())
    // Bodies keep the order of the sub-responses, and a null body stays null in the list instead
    // of being dropped.
    return response.responses.map {
        it.body
    }
}
