/*
 * Fetches the given document items in one batch request to the file get path and returns one body
 * per sub-response.
 */
package com.mivano.databox.documentsupport.service

import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.documentsupport.service.idl.batch.BatchOpRequest
import com.mivano.databox.filecore.idl.model.FileModel

suspend fun batchGetFileCall(
    documentItemList: List<DocumentItem>
): List<FileModel?> {
    val request = BatchOpRequest("POST", "/file/get", documentItemList)
    val response = BatchOperationRpc.BATCH_SERVICE.adriveBatchV4(request.toRequest())
    // Each result is a sub-response body; a null body is kept in place.
    return response.responses.map {
        it.body
    }
}
