/*
 * Copies documents into a target drive and parent folder through one batched "/file/copy" POST. It
 * returns the per-item sub-responses so callers can check each copy separately.
 */
package com.mivano.databox.documentsupport.service

import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.documentsupport.service.idl.batch.BatchOpRequest
import com.mivano.databox.documentsupport.service.idl.batch.BatchSubResponse
import java.util.HashMap

suspend fun batchCopyFile(
    fileItemList: List<DocumentItem>,
    toDriveId: String,
    toParentFileId: String
): List<BatchSubResponse> {
    val request = BatchOpRequest("POST", "/file/copy", fileItemList)
    request.putExtra("to_drive_id", toDriveId)
    request.putExtra("to_parent_file_id", toParentFileId)
    // auto_rename is false here, unlike the share-receive copy, which sends true.
    request.putExtra("auto_rename", false)
    val hashMap = HashMap<String, String>()
    return BatchOperationRpc.BATCH_SERVICE.adriveBatchV4(request.toRequest(), hashMap).responses
}
