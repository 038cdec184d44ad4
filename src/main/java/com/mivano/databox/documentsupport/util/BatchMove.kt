/*
 * Moves the selected documents to a target folder through one batch RPC. On success it evicts each
 * moved item's cache entry, clears the target folder's cached listing, broadcasts a FileMoveEvent
 * so the destination shows the items immediately, and shows a summary tip. A PanException failure
 * gets a toast and a trace.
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
 * 批量移动
 */
suspend fun batchMove(
    selectedDocumentItems:List<DocumentItem>,
    targetDriveId:String,
    targetFolderId:String,
    fromDriveId: String
) {
    val res =
        BatchOperationRpc.batchMoveFile(selectedDocumentItems, targetDriveId, targetFolderId)
    res.onSuccess {
        val validDocumentItems = selectedDocumentItems.filter { filterItem ->
            it.any { responseItem -> filterItem.fileId == responseItem.id && MultiDriveDocumentMoveHelper.isSuccessStatus(responseItem.status)
            }
        }

        // 更新本地缓存
        validDocumentItems.forEach {
            // The keys use the item's original driveId and parentFileId, so the entry is removed
            // under its source location.
            MainModuleApi.getInstance()?.removeItemCacheFromDocumentPool(
                it.driveId, it.parentFileId, it.fileId
            )
        }
        MainModuleApi.getInstance()?.removeListAndMarkerCacheFromDocumentPool(
            targetDriveId,
            targetFolderId
        )

        // 移动完需要即移即显
        val fileObjectMetas = validDocumentItems.map { it.toFileObjectMeta() }
        RxBusUtil.send(
            FileMoveEvent(fileObjectMetas, targetFolderId, targetDriveId)
        )

        // false marks the operation as a move for the tip helper that copy also uses.
        MultiDriveDocumentMoveHelper.showBatchMoveCopyTips(it, selectedDocumentItems, targetDriveId, fromDriveId, false)
    }.onFailure { e ->
        if (e is PanException) {
            MultiDriveDocumentMoveHelper.moveFailureToast(e, selectedDocumentItems)
            TraceUtil.trace("[MultiDriveDocumentMoveHelper] batchMoveFile code=", e.code, ", reason=", e.message)
        }
    }
}
