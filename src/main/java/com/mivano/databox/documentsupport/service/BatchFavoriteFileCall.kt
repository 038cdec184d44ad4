/*
 * Stars the given document items in one batch request to the file update path and returns one body
 * per sub-response.
 */
package com.mivano.databox.documentsupport.service

import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.documentsupport.service.idl.batch.BatchOpRequest
import com.mivano.databox.filecore.idl.model.FileModel

/**
 * @description 批量收藏
 */
suspend fun batchFavoriteFileCall(
    fileObjectList: List<DocumentItem>
): List<FileModel?> {

    val request = BatchOpRequest("POST", "/file/update", fileObjectList)
    // Both extras go on the same request, so the starred value and its matching index key are sent
    // together.
    request.putExtra("starred", true)
    request.putExtra("custom_index_key", "starred_yes")
    val response = BatchOperationRpc.BATCH_SERVICE.adriveBatchV4(request.toRequest())
    return response.responses.map {
        it.body
    }
}
