/*
 * Suspending extension on AlbumBottomToolbar that sends the selected documents to
 * FileOperationApi.batchRecyclingFile. On success it logs a click for each returned file and saves
 * the selected album items as backup-skip entries on a separate thread. It then shows a popup
 * pointing from the cloud album to the recycle bin and passes the documents to the toolbar's
 * success callback. On a PanException failure it shows the exception message and traces its code.
 */
package com.mivano.databox.photos.design.albumtab

import com.mivano.common.exception.PanException
import com.mivano.common.log.TraceUtil
import com.mivano.common.spm.SpmUtil
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.exchanger.moduleinterface.FileOperationApi
import com.mivano.databox.filecore.FileSource
import com.mivano.databox.filecore.album.AlbumItemInterface
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.photos.R
import com.mivano.databox.room.entity.BackupSkipEntity
import com.mivano.pantransfer.room.BackupSkipDbManager
import com.mivano.pantransfer.util.ThreadUtil
import androidx.fragment.app.FragmentActivity

// suspend 函数：删除远程相册中文件
suspend fun AlbumBottomToolbar.deleteRemoteAlbumCoroutine(selectedDocItems: List<DocumentItem>, selectedList: List<AlbumItemInterface>) {
    // If getInstance() returns null, the block is skipped, so no deletion, toast or callback
    // happens.
    FileOperationApi.getInstance()?.also {
        it.batchRecyclingFile(selectedDocItems).onSuccess {
            it.forEach {
                SpmUtil.click("Button-click_multiple_select_delete_confirm_recycle_bin", mapOf("file_id" to it.fileId))
            }
            ThreadUtil.runInSingle {
                val skipEntityList = arrayListOf<BackupSkipEntity>()
                selectedList.forEach {
                    skipEntityList.add(BackupSkipDbManager.transformAlbumItemInterface(it))
                }
                // Every selected item is converted first, and the entries are then saved in one
                // batch call.
                BackupSkipDbManager.saveBackupSkipEntities(skipEntityList)
            }
            FileOperationApi.getInstance()?.customToastPopupWindowNew(
                FileSource.ALBUM_CLOUD,
                activity as FragmentActivity,
                FileSource.RECYCLE_BIN,
                R.string.yp_document_operate_delete_done,
                null
            )
            deleteSuccessAction?.invoke(selectedDocItems)
        }.onFailure {
            // Failures of any other type are dropped without a toast or trace.
            if (it is PanException) {
                CustomToast.showToast(it.message)
                TraceUtil.trace("[DeleteView] deleteRemoteAlbum onException code=", it.code, ", reason=", it.message)
            }
        }
    }
}
