/*
 * Reuses the album upload sheet as a picker on the backup drive's root folder. Instead of
 * uploading, it passes the selected items' content paths to the callback, with empty strings for
 * items that have no path, then dismisses.
 */
package com.mivano.databox.biz.upload

import com.mivano.databox.biz.upload.album.BottomAlbumUploadDialog
import com.mivano.databox.filecore.album.AlbumSourceType
import com.mivano.databox.photos.backup.data.AlbumBackupManager

class PickAlbumFileDialog(
    sourceType: AlbumSourceType,
    maxSelectCount: Int = 1,
    @JvmField val callback: (List<String>) -> Unit
) : BottomAlbumUploadDialog(
    sourceType = sourceType,
    driveId = AlbumBackupManager.getInstance().getDriveId(),
    parentFolderId = "root",
    selectedMaxCount = maxSelectCount
) {
    override fun uploadSelectedItem() {
        callback(mSelectedItems.map { it.contentPath ?: "" })
        dismiss()
    }
}
