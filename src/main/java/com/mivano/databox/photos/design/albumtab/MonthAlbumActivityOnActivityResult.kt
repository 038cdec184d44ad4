/*
 * Moves the user's selected remote album items into a folder chosen on another screen. It loads
 * those items on the IO dispatcher and converts them to document items. It then passes them to the
 * move helper, together with the source drive and the target read from the result intent, and
 * finally clears the selection.
 */
package com.mivano.databox.photos.design.albumtab

import android.content.Intent

import com.mivano.databox.documentsupport.util.MultiDriveDocumentMoveHelper
import com.mivano.databox.photos.backup.data.AlbumBackupManager
import com.mivano.databox.photos.data.AlbumDataSourceManager
import com.mivano.databox.photos.util.DataTypeTransform

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MonthAlbumActivity.handleSelectedFolderResult(data: Intent) {
    // 在IO线程中获取数据
    val items = withContext(Dispatchers.IO) {
        val ids = AlbumDataSourceManager.getRemoteSelectedItems()
        AlbumDataSourceManager.getRemoteItemsByIds(ids)
    } ?: emptyList()

    // If the source drive id or the target drive, folder or mode extra is null, the function
    // returns early, so both the move and cancelSelect are skipped; a missing folder name becomes
    // an empty string.
    MultiDriveDocumentMoveHelper.handleDocumentMoveByParams(
        selectedDocumentItems = DataTypeTransform.listAlbumInterface2DocumentItem(items),
        fromDriveId = AlbumBackupManager.getInstance().getDriveId() ?: return,
        targetDriveId = data.getStringExtra("result_selected_folder_drive_id") ?: return,
        targetFolderId = data.getStringExtra("result_selected_folder_id") ?: return,
        targetFolderName = data.getStringExtra("result_selected_folder_name") ?: "",
        selectModeTypeString = data.getStringExtra("result_select_mode_type") ?: return
    )

    // 调用 MonthAlbumActivity 的取消选择方法
    cancelSelect()
}
