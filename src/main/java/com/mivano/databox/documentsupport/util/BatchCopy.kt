/*
 * Copies the selected documents into a target folder through one batch RPC. On success it clears
 * the target folder's cached listing, broadcasts a FileMoveEvent for the items that succeeded so
 * the destination shows them immediately, and shows a summary tip.
 */
package com.mivano.databox.documentsupport.util

import com.mivano.common.exception.PanException
import com.mivano.common.log.TraceUtil
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.documentsupport.service.BatchOperationRpc
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.filecore.event.FileMoveEvent
import com.mivano.databox.library.util.RxBusUtil

/**
 * 批量复制
 */
suspend fun batchCopy(
    selectedDocumentItems:List<DocumentItem>,
    targetDriveId: String,
    targetFolderId: String,
    fromDriveId: String
) {
    val res = BatchOperationRpc.batchCopyFile(selectedDocumentItems, targetDriveId, targetFolderId)
    res.onSuccess {
        // An item counts as copied only when some sub-response has its fileId as id and a success
        // status; items with no matching response are dropped.
        val validDocumentItems = selectedDocumentItems.filter { filterItem ->
            it.any { responseItem -> filterItem.fileId == responseItem.id && MultiDriveDocumentMoveHelper.isSuccessStatus(responseItem.status)
            }
        }

        MainModuleApi.getInstance()?.removeListAndMarkerCacheFromDocumentPool(
            targetDriveId,
            targetFolderId
        )

        // 复制完需要即移即显
        val fileObjectMetas = validDocumentItems.map { it.toFileObjectMeta() }
        RxBusUtil.send(
            FileMoveEvent(fileObjectMetas, targetFolderId, targetDriveId)
        )

        // The tip gets the whole response and the whole selection, not the filtered list; true
        // marks the operation as a copy.
        MultiDriveDocumentMoveHelper.showBatchMoveCopyTips(it, selectedDocumentItems, targetDriveId, fromDriveId, true)
    }.onFailure { e ->
        if (e is PanException) {
            MultiDriveDocumentMoveHelper.moveFailureToast(e, selectedDocumentItems)
            TraceUtil.trace("[MultiDriveDocumentMoveHelper] batchCopyFile code=", e.code, ", reason=", e.message)
        }
    }
}
