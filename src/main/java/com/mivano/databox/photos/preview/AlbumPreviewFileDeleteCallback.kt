/*
 * Handles the status of deleting one previewed document: on SUCCESS it saves the file as a
 * backup-skip entry and broadcasts a PreviewPhotoDeleteEvent through RxBusUtil; any other status
 * does nothing.
 */
package com.mivano.databox.photos.preview

import com.mivano.common.util.OperationStatus
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.photos.event.album.PreviewPhotoDeleteEvent
import com.mivano.databox.room.entity.BackupSkipEntity
import com.mivano.pantransfer.room.BackupSkipDbManager
import com.mivano.pantransfer.util.ThreadUtil

internal class AlbumPreviewFileDeleteCallback(
    private val documentItem: DocumentItem,
) : (OperationStatus) -> Unit {
    override fun invoke(status: OperationStatus) {
        /**
         * 回传删除事件
         */
        if (status == OperationStatus.SUCCESS) {
            // The save is handed to ThreadUtil.runInSingle with a one-element list converted from
            // the document's fileObject.
            ThreadUtil.runInSingle {
                val backupSkipEntities = ArrayList<BackupSkipEntity>()
                backupSkipEntities.add(BackupSkipDbManager.transformFileObject(documentItem.fileObject))
                BackupSkipDbManager.saveBackupSkipEntities(backupSkipEntities)
            }
            // The event is sent after the save is handed off, carrying a list with just this
            // document.
            RxBusUtil.send(PreviewPhotoDeleteEvent(listOf(documentItem)))
        }
    }
}
