/*
 * Completes a move after the user picks a target folder. It loads the selected remote album items
 * off the main thread and converts them into document items. It then reads the target folder's
 * drive, id, name and select-mode type from the returned Intent and passes everything to the
 * shared move helper. If the backup drive id or any required extra is missing, the call returns
 * early and multi-select mode stays on.
 */
package com.mivano.databox.photos.design.albumtab

import android.content.Intent
import com.mivano.databox.filecore.album.AlbumItemInterface
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 处理选择目标文件夹后的返回结果：移动已选项目并退出多选模式。
 */
class AlbumMoveResultHandler(
    private val data: Intent,
    private val fragment: PersonalAlbumFragment
) {
    suspend operator fun invoke() {
        // 在 IO 线程读取已选远端项目
        val selectedItemsData: List<AlbumItemInterface> = withContext(Dispatchers.IO) {
            // If the loader returns null, it becomes an empty list, so the move helper can still
            // be called with no files.
            com.mivano.databox.photos.design.albumtab.AlbumSelectedItemsLoader().invoke()
        } ?: emptyList()

        // 取当前选择返回结果
        val it = data
        // 组装文档项
        val files = com.mivano.databox.photos.util.DataTypeTransform.listAlbumInterface2DocumentItem(selectedItemsData)
        // 目标网盘与文件夹信息解析，缺失时直接返回
        val targetDriveId = com.mivano.databox.photos.backup.data.AlbumBackupManager.getInstance().driveId
            ?: return
        val folderDriveId = it.getStringExtra("result_selected_folder_drive_id")
            ?: return
        val folderId = it.getStringExtra("result_selected_folder_id")
            ?: return
        // A missing folder name does not stop the move; an empty name is passed instead.
        val folderName = it.getStringExtra("result_selected_folder_name") ?: ""
        val selectModeTypeStr = it.getStringExtra("result_select_mode_type")
            ?: return

        // 调用统一移动工具
        com.mivano.databox.documentsupport.util.MultiDriveDocumentMoveHelper.handleDocumentMoveByParams(
            files,
            targetDriveId,
            folderDriveId,
            folderId,
            folderName,
            selectModeTypeStr
        )

        // 退出多选
        fragment.exitMultiSelectMode()
    }
}
