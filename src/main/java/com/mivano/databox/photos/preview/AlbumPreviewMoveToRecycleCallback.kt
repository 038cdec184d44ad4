/*
 * Dialog callback for the previewed document: it converts the document to a SimpleDriveFile, asks
 * the activity's view model to move it to the recycle bin, and saves the file as a backup-skip
 * entry.
 */
package com.mivano.databox.photos.preview

import com.afollestad.materialdialogs.MaterialDialog
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.filecore.idl.model.SimpleDriveFile
import com.mivano.databox.room.entity.BackupSkipEntity
import com.mivano.pantransfer.room.BackupSkipDbManager
import com.mivano.pantransfer.util.ThreadUtil

internal class AlbumPreviewMoveToRecycleCallback(
    private val documentItem: DocumentItem,
    private val activity: AlbumPreviewActivity,
) : (MaterialDialog) -> Unit {
    override fun invoke(dialog: MaterialDialog) {
        val photos = ArrayList<SimpleDriveFile>()
        val simpleDriveFile = SimpleDriveFile.transform(documentItem.fileObject)
        // If conversion returns null, the view-model call is skipped, yet the backup-skip entry
        // below is still saved.
        if (simpleDriveFile != null) {
            photos.add(simpleDriveFile)
            activity.viewModel.photoMoveToRecycle(photos)
        }
        // The save runs through ThreadUtil.runInSingle with a one-element list built from the
        // document's fileObject.
        ThreadUtil.runInSingle {
            val backupSkipEntities = ArrayList<BackupSkipEntity>()
            backupSkipEntities.add(BackupSkipDbManager.transformFileObject(documentItem.fileObject))
            BackupSkipDbManager.saveBackupSkipEntities(backupSkipEntities)
        }
    }
}
