/*
 * Holds back the COMPLETED state of an upload until the uploaded file has also been added to a
 * manual album. When the inherited upload reports completion, changeState starts a coroutine on
 * the IO dispatcher. The coroutine reads the album id from the task extras and sends the file to
 * that album through a remote call. Only after that call does it pass COMPLETED or FAILED to the
 * parent's changeState through runInWorkThread. Every other state goes straight to the parent.
 */
package com.mivano.databox.transfer.upload

import com.mivano.common.exception.PanException
import com.mivano.common.spm.SpmUtil
import com.mivano.databox.filecore.idl.model.SimpleDriveFile
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.photos.backup.data.AlbumBackupManager
import com.mivano.databox.photos.event.album.manualalbum.AlbumPhotoChangeEvent
import com.mivano.databox.photos.idl.AlbumRemoteRpc
import com.mivano.databox.photos.idl.model.AlbumPhotoRequest
import com.mivano.pantransfer.task.TaskInfo
import com.mivano.pantransfer.task.enums.TaskStateEnum

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 本地图片添加到手动相册备份任务
 * 通过继承HttpUploadTask，复用它的相关生命周期回调，最后再添加到相册完成
 */
class AddToAlbumBackupTask(taskInfo: TaskInfo) : HttpUploadTask(taskInfo) {
    /**
     * For COMPLETED this returns at once, and the real state change comes later from the
     * coroutine, so the task shows COMPLETED only after the album call succeeds.
     */
    override fun changeState(taskState: TaskStateEnum?, e: PanException?, notify: Boolean) {
        if (taskState == TaskStateEnum.COMPLETED) {
            GlobalScope.launch(Dispatchers.IO) {
                val albumId = taskInfo.getExtra("extra_key_add_to_album_id")
                val fileId = taskInfo.fileId
                // Without an album id or a server file id there is nothing to add, so the task is
                // reported as FAILED even though the upload itself finished.
                if (albumId.isNullOrEmpty() || fileId.isNullOrEmpty()) {
                    runInWorkThread { super.changeState(TaskStateEnum.FAILED, e, notify) }
                    return@launch
                }
                val driveId = AlbumBackupManager.getInstance().driveId
                // The list holds one entry, because each task adds only its own file, under the
                // drive id held by AlbumBackupManager.
                val fileList = listOf(SimpleDriveFile(driveId, fileId))
                AlbumRemoteRpc.addPhotoToAlbum(AlbumPhotoRequest(albumId, fileList))
                    .onSuccess { response ->
                        runInWorkThread {
                            SpmUtil.click(
                                "smartdrive.b53842342",
                                "Page_manual_album",
                                "Button-click_manual_album_add_local_images",
                                mapOf(
                                    "album_id" to albumId,
                                    "file_id" to listOf(fileId).toString()
                                )
                            )
                            super.changeState(TaskStateEnum.COMPLETED, e, notify)
                            // The event carries the file list returned by the server, not the list
                            // built locally.
                            RxBusUtil.send(
                                AlbumPhotoChangeEvent(
                                    albumId,
                                    response.fileList
                                )
                            )
                        }
                    }
                    .onFailure { error ->
                        runInWorkThread {
                            // A PanException from the call replaces the incoming exception; any
                            // other error type keeps the original e, which may be null.
                            super.changeState(TaskStateEnum.FAILED, (error as? PanException) ?: e, notify)
                        }
                    }
            }
        } else {
            super.changeState(taskState, e, notify)
        }
    }

}
