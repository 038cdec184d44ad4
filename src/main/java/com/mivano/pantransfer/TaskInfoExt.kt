/*
 * Extension functions on TaskInfo decide whether a transfer task counts as finished and turn
 * stored task data into preview objects. The completion check joins the task state, a
 * "completedTime" extra and a comparison with the vault drive id that MainModuleApi supplies. For
 * preview, the file JSON, content type and extension stored as extras are parsed into a typed
 * FileObject. transformToTransferList2PreviewObject then copies that object and the basic task
 * fields into the preview module's structure.
 */
package com.mivano.pantransfer

import com.alibaba.fastjson.JSON
import com.mivano.common.fileobject.FileTypeEnum
import com.mivano.common.fileobject.filetype.FileType
import com.mivano.common.fileobject.filetype.FileTypeDetector
import com.mivano.databox.exchanger.core.ModuleApiFactory
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.filecore.idl.`object`.file.AudioFileObject
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.idl.`object`.file.ImageFileObject
import com.mivano.databox.filecore.idl.`object`.file.VideoFileObject
import com.mivano.databox.filecore.preview.TransferList2PreviewObject
import com.mivano.pantransfer.task.TaskInfo
import com.mivano.pantransfer.task.enums.TaskStateEnum
import java.io.File

/**
 * Length in milliseconds of the window after completion; isCompletedWithin200Milliseconds uses
 * this 300 ms value.
 */
const val COMPLETED_STATUS_DISPLAY_TIME_MILLISECONDS = 300

fun TaskInfo?.isVaultTask(): Boolean {
    if (this == null) return false
    // A null driveId never matches, so the module API is not looked up.
    if (this.driveId == null) return false
    val mainModuleApi = ModuleApiFactory.get(MainModuleApi::class.java)
    return this.driveId == mainModuleApi?.safeBoxDriveId()
}

/**
 * 判断当前的Task是否在COMPLETED_STATUS_DISPLAY_TIME_MILLISECONDS内完成，如果是，为了方便容器页面显示完成正在的UI，这里必须返回true
 */
fun TaskInfo?.isCompletedWithin200Milliseconds(): Boolean {
    if (this == null) return false
    if (this.taskState != TaskStateEnum.COMPLETED) return false
    val lastUpdateTime: Long? = this.extra?.get("completedTime")?.toLongOrNull()
    // A missing or non-numeric completedTime becomes 0, which makes this false. For example, with
    // completedTime 1000 and now 1250, 1300 >= 1250 gives true; at 1400 it gives false.
    return (lastUpdateTime ?: 0) + COMPLETED_STATUS_DISPLAY_TIME_MILLISECONDS >= System.currentTimeMillis()
}

/**
 * 判断当前任务是否已经完成（不包括刚完成的任务和保险箱任务）
 */
fun TaskInfo.isTaskComplete(): Boolean {
    // A task finished 100 ms ago still returns false here, as does any vault task.
    return taskState == TaskStateEnum.COMPLETED && !isCompletedWithin200Milliseconds() && !isVaultTask()
}

fun TaskInfo?.getDownloadLocalFile(): File? {
    if (this == null) return null
    // Only tasks in these two queues can yield a local file.
    if (this.queueId != "download" && this.queueId != "silent_download") return null
    val downloadFile = File(this.filePath)
    // Both the completed state and a file still on disk are required; a deleted file gives null.
    return if (this.taskState == TaskStateEnum.COMPLETED && downloadFile.exists()) {
        downloadFile
    } else {
        null
    }
}

/*
 * 判断: contentType、扩展名和文件JSON都已存在
 */
fun TaskInfo.supportLocalPreview(): Boolean {
    val contentType = getExtra("extra_key_task_info_file_contentType")
    val extension = getExtra("extra_key_task_info_file_extension")
    val fileObject: String? = getExtra("extra_key_task_info_file_json")
    return !contentType.isNullOrEmpty() && !extension.isNullOrEmpty() && !fileObject.isNullOrEmpty()
}

/*
 * 根据文件类型将保存的文件JSON解析成对应的FileObject
 */
fun TaskInfo.getFileObject(): FileObject? {
    val contentType = getExtra("extra_key_task_info_file_contentType")
    val extension = getExtra("extra_key_task_info_file_extension")
    val fileObject = getExtra("extra_key_task_info_file_json")
    // Either contentType or extension is enough here, while supportLocalPreview requires both.
    if ((contentType.isNullOrEmpty() && extension.isNullOrEmpty()) || fileObject.isNullOrEmpty()) return null
    val fileType: FileType = FileTypeDetector.fillFileType(contentType, extension)
    // Image, video and audio parse into their subclasses; any other type parses as the base
    // FileObject.
    return when(fileType.getFileType()) {
        FileTypeEnum.IMAGE -> JSON.parseObject(fileObject, ImageFileObject::class.java)
        FileTypeEnum.VIDEO -> JSON.parseObject(fileObject, VideoFileObject::class.java)
        FileTypeEnum.AUDIO -> JSON.parseObject(fileObject, AudioFileObject::class.java)
        else -> JSON.parseObject(fileObject, FileObject::class.java)
    }.also {
        // The detected type and the task's path are set after parsing.
        it.setFileType(fileType)
        it.filePath = this.filePath
    }
}

/*
 * 将TaskInfo转换成预览模块需要的数据结构
 */
fun TaskInfo.transformToTransferList2PreviewObject(): TransferList2PreviewObject {
    val taskInfo = this
    return TransferList2PreviewObject().apply {
        this.isFolder = taskInfo.isFolder
        this.fileId = taskInfo.fileId
        this.fileName = taskInfo.fileName
        this.driveId = taskInfo.driveId
        // This is null when getFileObject finds the extras missing.
        this.fileObject = taskInfo.getFileObject()
    }
}
