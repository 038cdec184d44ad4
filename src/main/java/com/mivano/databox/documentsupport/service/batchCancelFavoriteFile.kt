/*
 * Clears the starred flag on several documents at once. It sends one batched "/file/update" POST
 * built from the item list, then returns each sub-response body in the response order.
 */
package com.mivano.databox.documentsupport.service

import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.documentsupport.service.idl.batch.BatchOpRequest
import com.mivano.databox.filecore.idl.model.FileModel

suspend fun batchCancelFavoriteFile(fileObjectList: List<DocumentItem>): List<FileModel> {
    val request = BatchOpRequest("POST", "/file/update", fileObjectList)
    request.putExtra("starred", false)
    request.putExtra("custom_index_key", "")
    val batchResponse = BatchOperationRpc.BATCH_SERVICE.adriveBatchV4(request.toRequest())
    val responses = batchResponse.responses
    val arrayList = ArrayList<FileModel>()
    // Each sub-response adds exactly one body, so an empty response list yields an empty result.
    for (subResponse in responses) {
        arrayList.add(subResponse.body)
    }
    return arrayList
}
