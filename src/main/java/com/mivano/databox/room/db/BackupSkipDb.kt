/*
 * Storage for BackupSkipEntity rows: delete by user and task IDs, list by user, or find by local
 * path and file name.
 */
package com.mivano.databox.room.db

import com.mivano.databox.room.entity.BackupSkipEntity

interface BackupSkipDb : BaseDb<BackupSkipEntity> {
    fun deleteById(userId: String, taskId: String)

    fun getByUserId(userId: String): List<BackupSkipEntity>?

    fun getByLocalPathAndFileName(localPath: String, fileName: String): BackupSkipEntity?
}
