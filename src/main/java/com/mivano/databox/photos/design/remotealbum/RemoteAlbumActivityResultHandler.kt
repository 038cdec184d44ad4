/*
 * Applies a folder-picker result to the selected remote album items. It loads the items off the
 * main thread, turns them into document items, and takes the source drive from the backup manager
 * and the target from the result Intent. It passes all of this to the multi-drive move helper and
 * then leaves multi-select mode.
 */
package com.mivano.databox.photos.design.remotealbum

import android.content.Intent

import com.mivano.databox.documentsupport.util.MultiDriveDocumentMoveHelper
import com.mivano.databox.photos.backup.data.AlbumBackupManager
import com.mivano.databox.photos.data.AlbumDataSourceManager
import com.mivano.databox.photos.util.DataTypeTransform

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class RemoteAlbumActivityResultHandler(
    private val data: Intent,
    private val fragment: RemoteAlbumFragment
) {

    suspend fun handle() {
        val items = withContext(Dispatchers.IO) {
            AlbumDataSourceManager.getRemoteItemsByIds(AlbumDataSourceManager.getRemoteSelectedItems())
        } ?: emptyList()
        val documentList = DataTypeTransform.listAlbumInterface2DocumentItem(items)
        // A missing drive id, target drive, folder id or mode type ends the call without a move,
        // and multi-select mode stays on.
        val driveId = AlbumBackupManager.getInstance().driveId ?: return
        val targetDriveId = data.getStringExtra("result_selected_folder_drive_id") ?: return
        val targetFolderId = data.getStringExtra("result_selected_folder_id") ?: return
        val targetFolderPath = data.getStringExtra("result_selected_folder_name").orEmpty()
        val modeType = data.getStringExtra("result_select_mode_type") ?: return
        MultiDriveDocumentMoveHelper.handleDocumentMoveByParams(
            documentList,
            driveId,
            targetDriveId,
            targetFolderId,
            targetFolderPath,
            modeType
        )
        fragment.exitMultiSelectMode()
    }
}
