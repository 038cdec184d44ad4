/*
 * Sets or clears the hidden state of the given items through the video update path and the video
 * batch endpoint, returning whole sub-responses.
 */
package com.mivano.databox.documentsupport.service

import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.documentsupport.service.idl.batch.BatchOpRequest
import com.mivano.databox.documentsupport.service.idl.batch.BatchSubResponse

suspend fun batchHideFileCall(
    fileObjectList: List<DocumentItem>,
    isHide: Boolean?
): List<BatchSubResponse> {
    val request = BatchOpRequest("POST", "/video/update", fileObjectList)
    // Sets the resource to video to match the video path and endpoint.
    request.resource = "video"
    // isHide is nullable and is passed through unchanged.
    request.putExtra("hidden", isHide)
    request.putExtra("auto_rename", false)
    request.putExtra("overwrite", false)
    val response =
        BatchOperationRpc.BATCH_SERVICE.adriveVideoBatchV2(request.toRequest())
    return response.responses
}
