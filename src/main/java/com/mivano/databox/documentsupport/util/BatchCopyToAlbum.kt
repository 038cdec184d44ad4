/*
 * Copies documents into a drive folder through the batch copy RPC, then reports them as added to
 * an album. The successful sub-responses decide the outcome: if none succeeded, a failure toast is
 * shown. For the special all-photos album, only a full-success or partial-success toast is shown.
 * Any other album receives the copied files through addToAlbum.
 */
package com.mivano.databox.documentsupport.util

import com.mivano.common.exception.PanException
import com.mivano.common.log.TraceUtil
import com.mivano.databox.documentsupport.R
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.documentsupport.service.BatchOperationRpc
import com.mivano.databox.documentsupport.service.idl.batch.BatchSubResponse
import com.mivano.databox.filecore.idl.model.SimpleDriveFile
import com.mivano.databox.library.widgets.CustomToast

/**
 * 批量复制到相册
 */
suspend fun batchCopyToAlbum(
    files: List<DocumentItem>,
    toDriveId: String,
    toParentFileId: String,
    toAlbumId: String
) {
    val res = BatchOperationRpc.batchCopyFile(files, toDriveId, toParentFileId)
    res.onSuccess { selectedRes: List<BatchSubResponse> ->
        val validDocumentItems = files.filter { filterItem ->
            selectedRes.any { responseItem ->
                filterItem.fileId == responseItem.id && MultiDriveDocumentMoveHelper.isSuccessStatus(responseItem.status)
            }
        }

        // This list is empty when every sub-response failed or none matches a selected fileId,
        // which includes an empty response list.
        if (validDocumentItems.isEmpty()) {
            CustomToast.showToast(R.string.yp_document_operate_add_to_album_failed)
            return
        }

        // This compares counts, so 3 of 5 succeeding gives false and leads to the partial-success
        // result.
        val isAllSuccess: Boolean = validDocumentItems.size == files.size
        if (toAlbumId != "album_all_photo") {
            // 其他相册
            // 复制到其他相册
            val validFiles = selectedRes.mapNotNull {
                if (MultiDriveDocumentMoveHelper.isSuccessStatus(it.status)) {
                    SimpleDriveFile(it.body.driveId, it.body.fileId)
                } else {
                    null
                }
            }
            MultiDriveDocumentMoveHelper.addToAlbum(validFiles, toAlbumId, isAllSuccess)
        } else {
            // 全部相册
            val content: Int = if (isAllSuccess) {
                R.string.yp_document_operate_add_to_album_sucess
            } else {
                R.string.yp_document_operate_add_to_album_part_sucess
            }
            CustomToast.showToast(content)
        }
    }.onFailure { e ->
        if (e is PanException) {
            MultiDriveDocumentMoveHelper.moveFailureToast(e, files)
            TraceUtil.trace("[MultiDriveDocumentMoveHelper] batchCopyToAlbum code=", e.code, ", reason=", e.message)
        }
    }
}
