/*
 * Turns task lifecycle analytics objects into analytics events and, for some queues, local
 * database records. analyze dispatches on the concrete type: start objects are only reported,
 * completion objects are reported and then may store a download trace, and error objects are
 * reported and then may store a backup skip entry. Each report sends an event name chosen from
 * queueId and a string map built by the toMap extensions, merged with AppInfoUtil.getInfo().
 * Upload-link tasks are never reported, but the database writes do not check that flag. The class
 * holds no state and reads the user from the AccountModuleApi singleton.
 */
package com.mivano.pantransfer.delegate.impl

import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.AppInfoUtil
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.room.DbFactory
import com.mivano.databox.room.entity.BackupSkipEntity
import com.mivano.databox.room.entity.DownloadTrace
import com.mivano.pantransfer.delegate.TaskTraceDelegate
import com.mivano.pantransfer.spm.AnalyticObject
import com.mivano.pantransfer.spm.CompletionAnalyticsObject
import com.mivano.pantransfer.spm.ErrorAnalyticObject
import com.mivano.pantransfer.spm.StartAnalyticObject
import com.mivano.pantransfer.task.TaskInfo

class TaskTraceDelegateImpl : TaskTraceDelegate {


    /**
     * Objects of any other AnalyticObject subtype fall through every branch and are ignored. For
     * completion and error objects, the event is sent before the database write.
     */
    override fun analyze(analyticObject: AnalyticObject) {
        if (analyticObject is StartAnalyticObject) {
            startSpm(analyticObject)
        } else if (analyticObject is CompletionAnalyticsObject) {
            completionSpmV2(analyticObject)
            storeDownloadTraceIfDownloadCompleted(analyticObject)
        } else if (analyticObject is ErrorAnalyticObject) {
            errorSpm(analyticObject)
            storeBackupFailed(analyticObject)
        }
    }

    /**
     * Only the "download" and "silent_download" queues are stored. A null taskInfo still writes a
     * row, with empty ids and names and a null revisionId.
     */
    fun storeDownloadTraceIfDownloadCompleted(analyticObject: CompletionAnalyticsObject) {
        if (analyticObject.queueId == "download" || analyticObject.queueId == "silent_download") {
            val fileName = analyticObject.taskInfo?.fileName ?: ""
            val userId = AccountModuleApi.getInstance().getUserId()
            val driveId = analyticObject.taskInfo?.driveId ?: ""
            val fileId = analyticObject.taskInfo?.fileId ?: ""
            val revisionId = analyticObject.taskInfo?.revisionId
            // Parent directory of the downloaded file, without trailing slash
            val prefixPath = analyticObject.taskInfo?.filePath?.removeSuffix(fileName)?.removeSuffix("/") ?: ""
            // For example, with filePath "/sdcard/Download/a.txt" and fileName "a.txt", the two
            // removeSuffix calls give "/sdcard/Download". If fileName is empty, the path keeps its
            // file name and loses only a trailing slash.
            val downloadTrace = DownloadTrace(userId = userId, driveId = driveId, fileId = fileId, revisionId = revisionId, localPath = prefixPath, fileName = fileName)
            // When downloadTraceDb is null, the safe call skips the write and nothing is stored.
            DbFactory.downloadTraceDb?.insertOrUpdate(downloadTrace)
        }
    }

    /**
     * The constant is on the left, so a task with no type extra yields false rather than failing.
     */
    fun TaskInfo.isUploadLinkTask(): Boolean {
        return "extra_key_task_info_upload_link" == getExtra("extra_key_task_info_type")
    }

    fun storeBackupFailed(analyticObject: ErrorAnalyticObject) {
        // Rows are written only for image backups whose error code is exactly "FileFormatInvalid".
        // Other queues and other codes store nothing.
        if (analyticObject.queueId == "backup_image" && analyticObject.code == "FileFormatInvalid") {
            val fileName = analyticObject.taskInfo?.fileName ?: ""
            val userId = AccountModuleApi.getInstance().getUserId()
            val taskId = analyticObject.taskInfo?.taskId ?: ""
            // getExtra() with no argument returns a map here. A missing "android_identify_id" key
            // or a null taskInfo gives an empty identifyId.
            val androidIdentifyId = analyticObject.taskInfo?.getExtra()?.get("android_identify_id") ?: ""
            val filePath = analyticObject.taskInfo?.filePath ?: ""
            val driveId = analyticObject.taskInfo?.driveId ?: ""
            val fileSize = analyticObject.taskInfo?.fileSize ?: 0L
            val failReason = analyticObject.message ?: ""
            val errorCode = analyticObject.code ?: ""
            val backupSkipEntity = BackupSkipEntity(
                userId = userId,
                driveId = driveId,
                taskId = taskId,
                identifyId = androidIdentifyId,
                fileName = fileName,
                localPath = filePath,
                fileSize = fileSize,
                failCode = errorCode,
                failReason = failReason,
                hasCleared = false
            )
            // When backupSkipDB is null, the safe call skips the write.
            DbFactory.backupSkipDB?.insertOrUpdate(backupSkipEntity)
        }
    }



    fun errorSpm(analyticObject: ErrorAnalyticObject) {
        // Error events are left out for upload-link tasks and for the listed codes. A null code
        // passes every inequality and is reported. A null taskInfo makes the first test null !=
        // true, so that error is reported too.
        if (analyticObject.taskInfo?.isUploadLinkTask() != true
            && analyticObject.code != "QuotaExhausted.Drive" && analyticObject.code != "NetworkException" && analyticObject.code != "FileNotExist"
            && analyticObject.code != "ForbiddenDriveLocked"
            && analyticObject.code != "InsufficientSpace"
            && analyticObject.code != "ForbiddenFileInTheRecycleBin"
            && analyticObject.code != "NotFound.FileId"
            && analyticObject.code != "FilePathInvalid"
        ) {
            // Queues other than "backup_image", "upload" and "download", including
            // "silent_download", send an empty event name.
            SpmUtil.customEvent(
                when (analyticObject.queueId) {
                    "backup_image", "upload" -> "Event-upload_error"
                    "download" -> "Event-download_error"
                    else -> ""
                },
                analyticObject.toMap()
            )
        }
    }

    /**
     * For the speed field, fileSize 2_000_000 with duration 4000 gives 2_000_000 / 4.0, so the
     * string is "500000.0". A zero duration or null taskInfo gives "0". is_svip is the negation of
     * isUserIdentityMember(). end_time is the time the map is built. Entries from
     * AppInfoUtil.getInfo() replace any keys of the same name.
     */
    fun ErrorAnalyticObject.toMap(): Map<String,String?> {
       return mapOf(
            "code" to this.code,
            "message" to this.message,
            "file_name" to this.taskInfo?.fileName,
            "file_id" to this.taskInfo?.fileId,
            "drive_id" to this.taskInfo?.driveId,
            "task_id" to this.taskInfo?.taskId,
            "duration" to this.taskInfo?.duration?.toString(),
            "file_size" to this.taskInfo?.fileSize?.toString(),
            // Bytes per second; duration is in milliseconds
            "speed" to "${this.taskInfo?.takeIf { it.duration > 0 }?.run { fileSize / (duration / 1000.0) } ?: 0}",
            "start_time" to this.taskInfo?.startTime,
            "end_time" to System.currentTimeMillis().toString(),
            "first_chunk_complete_time" to this.taskInfo?.firstChunkUploadTime,
            "rapid_upload" to this.taskInfo?.getExtra("isRapidUpload"),
            "is_svip" to "${!AccountModuleApi.getInstance().isUserIdentityMember()}",
            "is_backup_task" to "${this.queueId == "backup_image"}",
            "batch_id" to this.taskInfo?.batchId,
            "path" to this.taskInfo?.filePath,
        ).plus(AppInfoUtil.getInfo())

    }

    /**
     * Upload-link tasks return before any event is sent.
     */
    fun completionSpmV2(analyticObject: CompletionAnalyticsObject) {
        if (analyticObject.taskInfo?.isUploadLinkTask() == true) {
            return
        }
        SpmUtil.customEvent(
            when (analyticObject.queueId) {
                "download" -> "Event-download_success"
                "backup_image", "upload" -> {
                    val isDuplicated = analyticObject.taskInfo?.isDuplicatedUpload
                    // The rapid-upload check comes first, so a task that is both rapid and
                    // duplicated is reported as "Event-rapid_upload".
                    when {
                        analyticObject.taskInfo?.isRapidUpload == true -> "Event-rapid_upload"
                        isDuplicated == true -> "Event-upload_duplicate"
                        else -> "Event-upload_success"
                    }
                }
                else -> ""
            },
            analyticObject.toMap()
        )
    }

    /**
     * Builds the same fields as the error map except code and message, with the same speed rule
     * and the same override by AppInfoUtil keys.
     */
    fun CompletionAnalyticsObject.toMap(): Map<String,String?> {
        return mapOf(
            "file_name" to this.taskInfo?.fileName,
            "file_id" to this.taskInfo?.fileId,
            "drive_id" to this.taskInfo?.driveId,
            "task_id" to this.taskInfo?.taskId,
            "duration" to this.taskInfo?.duration?.toString(),
            "file_size" to this.taskInfo?.fileSize?.toString(),
            // Bytes per second; duration is in milliseconds
            "speed" to "${this.taskInfo?.takeIf { it.duration > 0 }?.run { fileSize / (duration / 1000.0) } ?: 0}",
            "start_time" to this.taskInfo?.startTime,
            "end_time" to System.currentTimeMillis().toString(),
            "first_chunk_complete_time" to this.taskInfo?.firstChunkUploadTime,
            "rapid_upload" to this.taskInfo?.getExtra("isRapidUpload"),
            "is_svip" to "${!AccountModuleApi.getInstance().isUserIdentityMember()}",
            "is_backup_task" to "${this.queueId == "backup_image"}",
            "batch_id" to this.taskInfo?.batchId,
            "path" to this.taskInfo?.filePath,
        ).plus(AppInfoUtil.getInfo())

    }

    /**
     * Uses the same queue-to-event mapping as errorSpm, and skips upload-link tasks the same way
     * completionSpmV2 does.
     */
    fun startSpm(analyticObject: StartAnalyticObject) {
        if (analyticObject.taskInfo?.isUploadLinkTask() == true) {
            return
        }
        SpmUtil.customEvent(
            when (analyticObject.queueId) {
                "backup_image", "upload" -> "Event-upload_start"
                "download" -> "Event-download_start"
                else -> ""
            },
            analyticObject.toMap()
        )
    }

    /**
     * Carries only identifying and size fields, with no duration, speed, end_time or
     * first_chunk_complete_time.
     */
    fun StartAnalyticObject.toMap(): Map<String,String?> {
        return mapOf(
            "file_name" to taskInfo?.fileName,
            "task_id" to taskInfo?.taskId,
            "file_id" to taskInfo?.fileId,
            "drive_id" to taskInfo?.driveId,
            "file_size" to taskInfo?.fileSize?.toString(),
            "start_time" to taskInfo?.startTime,
            "is_svip" to "${!AccountModuleApi.getInstance().isUserIdentityMember()}",
            "is_backup_task" to "${this.queueId == "backup_image"}",
            "batch_id" to taskInfo?.batchId,
            "path" to taskInfo?.filePath,
        ).plus(AppInfoUtil.getInfo())
    }
}
