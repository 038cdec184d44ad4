/*
 * Builds download task parameters for a list of files and submits them to the task API in one
 * batch call. Files whose download path cannot be resolved are skipped. While the list is being
 * mapped, the file id of each image or video task is added to the caller's taskNeedScanList. When
 * the batch succeeds, one FileDownloadStateChangedEvent is posted for all input files.
 */
package com.mivano.pantransfer

import com.mivano.common.log.TraceUtil
import com.mivano.databox.downloadcache.DownloadPathHelper
import com.mivano.databox.exchanger.moduleinterface.transfer.TaskCommonListener
import com.mivano.databox.filecore.event.FileDownloadStateChangedEvent
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.idl.`object`.file.ImageFileObject
import com.mivano.databox.filecore.idl.`object`.file.VideoFileObject
import com.mivano.databox.library.util.RxBusUtil

/**
 * 顺序生成下载任务参数，再批量创建下载任务
 *
 * [taskNeedScanList] 写入图片和视频文件的file_id
 */
internal suspend fun TaskManager.batchDownloadTasks(
        fileObjects: List<FileObject>,
        taskNeedScanList: MutableList<String>) {
    // mapNotNull keeps the input order and drops files with no path. For example, three files
    // where one path is null yield two parameters.
    val taskCreateParamList = fileObjects.mapNotNull {
        val downloadPath = DownloadPathHelper.createDownloadPath(it)
        if (downloadPath != null) {
            val taskCreateParam = it.createTaskCreateParam(downloadPath)
            if (it is ImageFileObject || it is VideoFileObject) {
                // An id is added only after its path has resolved, so the list holds only tasks
                // that are actually submitted.
                taskNeedScanList.add(taskCreateParam.toTaskInfo().fileId ?: "")
            }
            taskCreateParam
        } else {
            null
        }
    }
    TraceUtil.trace("[TaskManager] batchDownload taskCreateParamList. size= ${taskCreateParamList.size}")
    mTaskApi.batchCreateTask(taskCreateParamList,
            object : TaskCommonListener<List<String>> {
                override fun onSuccess(ignore: List<String>?) {
                    // The event is built from fileObjects, not from the submitted parameters, so
                    // it also covers files that were skipped for lack of a path.
                    val fileObjectMetaList = fileObjects.map { it.toFileObjectMeta() }
                    RxBusUtil.send(FileDownloadStateChangedEvent(fileObjectMetaList))
                }

                override fun onFail(code: String, reason: String) {
                }
            })
}
