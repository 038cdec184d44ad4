/*
 * Moves the selected documents into a target folder with one batch RPC, then puts the moved files
 * into an album. On success it keeps the items that the response marks as successful, broadcasts a
 * move event for them, and then either asks the helper to add them to the album or shows a result
 * toast. A PanException failure shows a failure toast and is traced.
 */
package com.mivano.databox.documentsupport.util

import com.mivano.common.exception.PanException
import com.mivano.common.log.TraceUtil
import com.mivano.databox.documentsupport.R
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.documentsupport.service.BatchOperationRpc
import com.mivano.databox.filecore.event.FileMoveEvent
import com.mivano.databox.filecore.idl.model.SimpleDriveFile
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.library.widgets.CustomToast
import kotlinx.coroutines.runBlocking

fun batchMoveToAlbum(
    files: MutableList<DocumentItem>,
    toDriveId: String?,
    toParentFileId: String?,
    toAlbumId: String
) = runBlocking {
    // runBlocking holds the calling thread until the batch move RPC returns.
    val result = BatchOperationRpc.batchMoveFile(files, toDriveId, toParentFileId)
    result.onSuccess { response ->
        val successList = files.filter { file ->
            response.any {
                // An item counts as moved only if some response entry has its fileId and a success
                // status; for example, 3 files with 2 matches give a successList of 2, so
                // isAllSuccess is false.
                file.fileId == it.id && MultiDriveDocumentMoveHelper.isSuccessStatus(it.status)
            }
        }
        if (successList.isEmpty()) {
            CustomToast.showToast(R.string.yp_document_operate_add_to_album_failed)
            return@onSuccess
        }
        val isAllSuccess = successList.size == files.size
        RxBusUtil.send(FileMoveEvent(successList.map { it.toFileObjectMeta() }, toParentFileId.orEmpty(), toDriveId.orEmpty()))
        // The "all photos" album holds every photo already, so only other albums need an explicit add
        if (toAlbumId != "album_all_photo") {
            // The album add uses the drive and file ids from the successful response bodies rather
            // than from the local items.
            MultiDriveDocumentMoveHelper.addToAlbum(response.filter { MultiDriveDocumentMoveHelper.isSuccessStatus(it.status) }.map {
                SimpleDriveFile(it.body.driveId, it.body.fileId)
            }, toAlbumId, isAllSuccess)
        } else {
            CustomToast.showToast(if (isAllSuccess) R.string.yp_document_operate_add_to_album_sucess else R.string.yp_document_operate_add_to_album_part_sucess)
        }
    }
    result.onFailure {
        // Failures that are not PanException show no toast and are not traced.
        if (it is PanException) {
            MultiDriveDocumentMoveHelper.moveFailureToast(it, files)
            TraceUtil.trace("[MultiDriveDocumentMoveHelper] batchMoveToAlbum code=", it.code, ", reason=", it.message)
        }
    }
}
