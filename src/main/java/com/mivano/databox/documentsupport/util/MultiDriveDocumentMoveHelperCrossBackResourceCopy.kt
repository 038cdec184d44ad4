/*
 * Copies the selected documents from one drive into a folder on a target drive with one blocking
 * batch copy RPC. The request carries both a plain id list and per-file name and type entries. On
 * success it finds the items that the response marks as successful, broadcasts a cross-drive copy
 * event for them, and shows tips built from the whole response. A PanException failure shows a
 * toast and is traced.
 */
package com.mivano.databox.documentsupport.util

import com.mivano.common.exception.PanException
import com.mivano.common.log.TraceUtil
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.documentsupport.service.BatchOperationRpc
import com.mivano.databox.documentsupport.service.idl.batch.AdriveBatchRequest
import com.mivano.databox.documentsupport.service.idl.batch.AdriveBatchRequestFromFileItem
import com.mivano.databox.filecore.event.CrossDriveFileCopyEvent
import com.mivano.databox.library.util.RxBusUtil
import kotlinx.coroutines.runBlocking

fun crossBackResourceCopy(
    selectedDocumentItems: MutableList<DocumentItem>,
    fromDriveId: String,
    targetDriveId: String?,
    targetFolderId: String?
) = runBlocking {
    // These ids come from fileObject, while the entries below use the item's own fileId; both
    // lists keep the selection order.
    val fromFileIds = selectedDocumentItems.map { it.fileObject.fileId }
    val fromFiles = selectedDocumentItems.map {
        AdriveBatchRequestFromFileItem().also { item ->
            item.fileId = it.fileId
            item.fileName = it.name
            item.type = it.type
        }
    }
    val batchRequest = AdriveBatchRequest().also {
        it.fromDriveId = fromDriveId
        it.toDriveId = targetDriveId
        it.toParentFileId = targetFolderId
        it.fromFileIds = fromFileIds
        it.fromFiles = fromFiles
    }
    val result = BatchOperationRpc.adriveBatchCopy(batchRequest)
    result.onSuccess { batchResponse ->
        val filesSuccess = selectedDocumentItems.filter { file ->
            batchResponse.items?.any {
                file.fileObject.fileId == it.sourceFileId && MultiDriveDocumentMoveHelper.isSuccessStatus(it.status)
            } ?: false
        }

        RxBusUtil.send(CrossDriveFileCopyEvent(targetDriveId.orEmpty(), targetFolderId.orEmpty(), filesSuccess.map { it.toFileObjectMeta() }))
        // The tips get the whole response and the full selection, so they can report a partial
        // result.
        MultiDriveDocumentMoveHelper.showCrossBackResourceCopyTips(batchResponse, selectedDocumentItems)
    }
    result.onFailure {
        // Failures that are not PanException are ignored here.
        if (it is PanException) {
            MultiDriveDocumentMoveHelper.moveFailureToast(it, selectedDocumentItems)
            TraceUtil.trace("[MultiDriveDocumentMoveHelper] crossDriveCopy code=", it.code, ", reason=", it.message)
        }
    }
}
