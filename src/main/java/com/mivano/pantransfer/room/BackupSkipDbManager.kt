package com.mivano.pantransfer.room

import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.filecore.album.AlbumItemInterface
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.util.getIdentifyId
import com.mivano.databox.filecore.util.getIdentifyLocalPath
import com.mivano.databox.room.DbFactory
import com.mivano.databox.room.entity.BackupSkipEntity
import com.mivano.pantransfer.task.TaskInfo

/**
 * The files the album backup skips: kept per user in the backupFailed table, keyed by local path
 * and identify id (the key AlbumBackupManager matches album items by).
 */
object BackupSkipDbManager {

    const val FAIL_CODE_DUPLICATED = "duplicated"

    @JvmStatic
    fun getBackupSkipItems(userId: String): List<BackupSkipEntity>? {
        return DbFactory.backupSkipDB?.getByUserId(userId)
    }

    @JvmStatic
    fun saveBackupSkipEntities(entities: List<BackupSkipEntity>) {
        DbFactory.backupSkipDB?.batchInsertOrUpdate(entities)
    }

    /**
     * A task the user gave up on (or that can't be backed up): it stays out of later backups.
     */
    @JvmStatic
    fun transformTaskInfo(taskInfo: TaskInfo): BackupSkipEntity {
        return fromTaskInfo(taskInfo, taskInfo.lastFailureReasonCode ?: "", taskInfo.lastFailureMessage ?: "", true)
    }

    /**
     * A photo the server already holds: skipped while the duplicate filter is on.
     */
    @JvmStatic
    fun transformDuplicatedPhoto(taskInfo: TaskInfo): BackupSkipEntity {
        return fromTaskInfo(taskInfo, FAIL_CODE_DUPLICATED, FAIL_CODE_DUPLICATED, false)
    }

    /**
     * A cloud file the user deleted: its local original is not backed up again.
     */
    @JvmStatic
    fun transformFileObject(fileObject: FileObject): BackupSkipEntity {
        return BackupSkipEntity(
            userId = AccountModuleApi.getInstance().getUserId(),
            taskId = fileObject.fileId ?: "",
            identifyId = fileObject.getIdentifyId() ?: "",
            localPath = fileObject.getIdentifyLocalPath() ?: "",
            fileName = fileObject.name ?: "",
            driveId = fileObject.driveId ?: "",
            fileSize = fileObject.size,
            failReason = "",
            failCode = "",
            hasCleared = true
        )
    }

    @JvmStatic
    fun transformAlbumItemInterface(item: AlbumItemInterface): BackupSkipEntity {
        val fileObject = item.fileObject
        return BackupSkipEntity(
            userId = AccountModuleApi.getInstance().getUserId(),
            taskId = fileObject?.fileId ?: "",
            identifyId = item.identifyId ?: "",
            localPath = item.identifyLocalPath ?: "",
            fileName = item.fileName ?: "",
            driveId = fileObject?.driveId ?: "",
            fileSize = fileObject?.size ?: 0L,
            failReason = "",
            failCode = "",
            hasCleared = true
        )
    }

    private fun fromTaskInfo(taskInfo: TaskInfo, failCode: String, failReason: String, hasCleared: Boolean): BackupSkipEntity {
        return BackupSkipEntity(
            userId = AccountModuleApi.getInstance().getUserId(),
            taskId = taskInfo.taskId ?: "",
            identifyId = taskInfo.extra?.get("android_identify_id") ?: "",
            localPath = taskInfo.filePath ?: "",
            fileName = taskInfo.fileName ?: "",
            driveId = taskInfo.driveId ?: "",
            fileSize = taskInfo.fileSize,
            failReason = failReason,
            failCode = failCode,
            hasCleared = hasCleared
        )
    }
}
