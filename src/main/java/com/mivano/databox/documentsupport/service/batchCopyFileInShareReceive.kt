/*
 * Copies files out of a received share into a target drive and folder as one batched "/file/copy"
 * POST, returning the whole batch response rather than only its sub-responses.
 */
package com.mivano.databox.documentsupport.service

import com.mivano.databox.documentsupport.service.idl.batch.PDSBatchResponse
import com.mivano.databox.documentsupport.service.idl.batch.ShareCopyBatchOpRequest
import java.util.HashMap

suspend fun batchCopyFileInShareReceive(
    shareId: String,
    fileIdList: List<String>,
    shareToken: String,
    toDriveId: String,
    toParentFileId: String
): PDSBatchResponse {
    val request =
        ShareCopyBatchOpRequest("POST", "/file/copy", shareId, fileIdList)
    request.putExtra("to_drive_id", toDriveId)
    request.putExtra("to_parent_file_id", toParentFileId)
    request.putExtra("auto_rename", true)
    request.putExtra("addition_data", HashMap<String, Any>())
    val hashMap = HashMap<String, String>()
    // The share token goes in the map passed as the second argument, under "x-share-token", and
    // not in the request body.
    hashMap["x-share-token"] = shareToken
    return BatchOperationRpc.BATCH_SERVICE.adriveBatchV4(request.toRequest(), hashMap)
}
