/*
 * Downloads the selected cloud album items and asks the media scanner to index each file whose
 * download completes. downloadSelectedFiles builds a TaskCreateParam for each selected cloud item
 * that has a file object and records its file id. It then registers downloadListener and creates
 * the tasks. The listener scans a completed task only if its id is still pending and removes that
 * id. The listener is detached in onCleared.
 */
package com.mivano.databox.biz.album.viewmodel

import android.media.MediaScannerConnection
import com.mivano.databox.R
import com.mivano.pantransfer.task.enums.TaskStateEnum
import unnamed.AlbumDataSourceManager
import unnamed.ListUtil
import unnamed.Logger
import unnamed.ResourceUtil
import unnamed.TaskCreateParam
import unnamed.TaskListener
import unnamed.ToastUtil
import unnamed.TransferManager
import unnamed.TransferTask

open class RemoteAlbumDataViewModel : AbstractAlbumDataViewModel() {
    private val folderIdKey = "com.mivano.databox.remote_folder_id"
    /**
     * The same id can appear twice if a file is requested again before it completes; remove drops
     * one entry per completion.
     */
    private val pendingFileIds = mutableListOf<String>()
    private val downloadListener = DownloadTaskListener()

    override fun assignSourceId(): String {
        return folderIdKey
    }

    override fun onCleared() {
        super.onCleared()
        TransferManager.getInstance().removeTaskListener(downloadListener)
    }

    private inner class DownloadTaskListener : TaskListener {
        override fun onTaskStateChanged(taskInfo: TransferTask, code: String, reason: String) {
            if (taskInfo.state == TaskStateEnum.COMPLETED) {
                // remove returns false for ids this model did not request, so other completed
                // transfers are not scanned here.
                if (pendingFileIds.remove(taskInfo.fileId)) {
                    MediaScannerConnection.scanFile(
                        ResourceUtil.getContext(),
                        arrayOf(taskInfo.filePath),
                        arrayOf(taskInfo.mimeType),
                        null
                    )
                }
            }
        }
    }

    fun downloadSelectedFiles() {
        val dataSourceManager = AlbumDataSourceManager.getInstance()
        val selectedItems = dataSourceManager.selectedItems
        // The first check catches an empty selection. The second, below, catches a selection with
        // no downloadable cloud items, and both show the same toast.
        if (ListUtil.isEmpty(selectedItems)) {
            ToastUtil.show(R.string.yp_document_no_select_file)
            return
        }
        val taskCreateParamList = ArrayList<TaskCreateParam>(selectedItems.size)
        for (item in selectedItems) {
            if (item != null && item.isCloud) {
                val fileObject = item.fileObject
                if (fileObject != null) {
                    taskCreateParamList.add(fileObject.createTaskCreateParam())
                    pendingFileIds.add(fileObject.getFileId())
                }
            }
        }
        Logger.debug(
            "[TaskManager] batchDownloadAlbum taskCreateParamList. size=",
            taskCreateParamList.size.toString()
        )
        if (ListUtil.isEmpty(taskCreateParamList)) {
            ToastUtil.show(R.string.yp_document_no_select_file)
            return
        }

        // The listener is attached before the tasks are created, so completions of these tasks can
        // reach it.
        TransferManager.getInstance().addTaskListener(downloadListener)
        TransferManager.getInstance().createTasks(taskCreateParamList, null)
    }
}
