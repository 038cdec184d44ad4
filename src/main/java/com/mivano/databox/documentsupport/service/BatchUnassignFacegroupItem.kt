/*
 * Removes a list of files from one face group in a single batch call and returns each sub-response
 * body, which may be null.
 */
package com.mivano.databox.documentsupport.service

import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.documentsupport.service.idl.batch.BatchOpRequest
import com.mivano.databox.filecore.idl.model.FileModel

suspend inline fun batchUnassignFacegroupItem(
    fileIdList: List<String?>?,
    faceGroupId: String,
    driveId: String
): List<FileModel?> {
    val batchOpRequest = BatchOpRequest(
        "POST",
        "/albums/unassign_facegroup_item",
        fileIdList?.map { fileId -> fileId?.let { DocumentItem(driveId, it) } }?.toList()
    )
    batchOpRequest.putExtra("face_group_id",faceGroupId)
    return BatchOperationRpc.BATCH_SERVICE
        .adriveBatchV4(batchOpRequest.toRequest())
        .responses.map {
            it.body
        }
}
