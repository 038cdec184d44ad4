/*
 * Moves the given documents to a target drive and parent folder in one batch call, returning the
 * raw per-item sub-responses.
 */
package com.mivano.databox.documentsupport.service

import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.documentsupport.service.idl.batch.BatchOpRequest
import com.mivano.databox.documentsupport.service.idl.batch.BatchSubResponse

suspend inline fun batchMoveFile(
    fileObjectList: List<DocumentItem>,
    toDriveId: String,
    toParentFileId: String
): List<BatchSubResponse> {
    val batchOpRequest = BatchOpRequest("POST", "/file/move", fileObjectList)
    batchOpRequest.putExtra("to_drive_id", toDriveId)
    batchOpRequest.putExtra("to_parent_file_id", toParentFileId)
    // Both flags are sent as false, so the request asks for neither renaming nor overwriting on a
    // name clash.
    batchOpRequest.putExtra("auto_rename", false)
    batchOpRequest.putExtra("overwrite", false)
    return BatchOperationRpc.BATCH_SERVICE
        .adriveBatchV4(batchOpRequest.toRequest())
        .responses
}
