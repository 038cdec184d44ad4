/*
 * Moves selected document items from one drive into a folder on another drive with one batch RPC,
 * then updates local state for the items the server reports as moved. The request is built from
 * the items. On success, cached entries for moved items are dropped, the target folder's list
 * cache is cleared, a move event is posted and a result tip is shown. On failure, only a
 * PanException produces a toast and a trace.
 */
package com.mivano.databox.documentsupport.util

import com.mivano.common.exception.PanException
import com.mivano.common.log.TraceUtil
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.documentsupport.service.BatchOperationRpc
import com.mivano.databox.documentsupport.service.idl.batch.AdriveBatchRequest
import com.mivano.databox.documentsupport.service.idl.batch.AdriveBatchRequestFromFileItem
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.filecore.event.CrossDriveFileMoveEvent
import com.mivano.databox.library.util.RxBusUtil

suspend fun crossBackResourceMove(
    selectedDocumentItems: List<DocumentItem>,
    fromDriveId: String,
    targetDriveId: String,
    targetFolderId: String
) {
    // The request carries the ids twice: as a plain id list read from fileObject, and as per-file
    // entries built from the item's own fileId, name and type.
    val fileIds = selectedDocumentItems.map { selectedDocument ->
        selectedDocument.fileObject.fileId
    }
    val fileItems = selectedDocumentItems.map { selectedDocument ->
        AdriveBatchRequestFromFileItem().also {
            it.fileId = selectedDocument.fileId
            it.fileName = selectedDocument.name
            it.type = selectedDocument.type
        }
    }
    val request = AdriveBatchRequest().also {
        it.fromDriveId = fromDriveId
        it.toDriveId = targetDriveId
        it.toParentFileId = targetFolderId
        it.fromFileIds = fileIds
        it.fromFiles = fileItems
    }
    // Success matching compares each item's fileObject.fileId with a response item's sourceFileId
    // and also requires a success status. If the response has no items, the `== true` check makes
    // the list empty.
    BatchOperationRpc.adriveBatchMove(request)
        .onSuccess { response ->
            // Keep only the items the server reports as successfully moved
            val moveSucceedItems = selectedDocumentItems.filter { selectedDocument ->
                response.items?.any { moveItem ->
                    selectedDocument.fileObject.fileId == moveItem.sourceFileId && MultiDriveDocumentMoveHelper.isSuccessStatus(moveItem.status)
                } == true
            }

            // Each item's own driveId and parentFileId are used, so the entry is removed from its
            // source location.
            moveSucceedItems.forEach { succeedItem ->
                MainModuleApi.instance?.removeItemCacheFromDocumentPool(succeedItem.driveId, succeedItem.parentFileId, succeedItem.fileId)
            }
            // This runs even when no item moved, so the target folder is reloaded either way.
            MainModuleApi.instance?.removeListAndMarkerCacheFromDocumentPool(targetDriveId, targetFolderId)
            val moveSucceedFileObjectMetas = moveSucceedItems.map {
                it.toFileObjectMeta()
            }
            RxBusUtil.send(CrossDriveFileMoveEvent(targetDriveId, targetFolderId, moveSucceedFileObjectMetas))
            // The tip receives the whole selection and the raw response, not only the moved items.
            MultiDriveDocumentMoveHelper.showCrossBackResourceMoveTips(response, selectedDocumentItems)
        }
        .onFailure { throwable ->
            if (throwable is PanException) {
                // Failures that are not a PanException fall through without any toast or trace.
                MultiDriveDocumentMoveHelper.moveFailureToast(throwable, selectedDocumentItems)
                TraceUtil.trace("[MultiDriveDocumentMoveHelper] crossDriveMove code=", throwable.code, ", reason=", throwable.message)
            }
        }
}
