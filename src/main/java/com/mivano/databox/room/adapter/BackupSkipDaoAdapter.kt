/*
 * Backs the BackupSkipDb interface with a BackupSkipDao: writes and deletes, plus lookups by user
 * id or by local path and file name and removal by user and task id, all go straight to the DAO,
 * and its results come back unchanged.
 */
package com.mivano.databox.room.adapter

import com.mivano.databox.room.dao.BackupSkipDao
import com.mivano.databox.room.db.BackupSkipDb
import com.mivano.databox.room.entity.BackupSkipEntity

class BackupSkipDaoAdapter(var backupSkipDao : BackupSkipDao) : BackupSkipDb {
    override fun insertOrUpdate(any: BackupSkipEntity) {
        backupSkipDao.insert(any)
    }

    override fun batchInsertOrUpdate(anyList: List<BackupSkipEntity>?) {
        // The elvis return exits early on a null list, which also smart-casts anyList to non-null
        // for the spread below.
        anyList?: return
        backupSkipDao.insert(*anyList.toTypedArray())
    }

    override fun deleteSingle(any: BackupSkipEntity) {
        backupSkipDao.delete(any)
    }

    override fun batchDelete(anyList: List<BackupSkipEntity>?) {
        anyList?.let { backupSkipDao.delete(*it.toTypedArray()) }
    }

    override fun getByUserId(userId: String): List<BackupSkipEntity>? {
        return backupSkipDao.getByUserId(userId)
    }

    override fun getByLocalPathAndFileName(localPath: String, fileName: String): BackupSkipEntity? {
        return backupSkipDao.getByLocalPathAndFileName(localPath, fileName)
    }

    override fun deleteById(userId: String, taskId: String) {
        backupSkipDao.deleteById(userId, taskId)
    }

    override fun clearDb() {
    }
}
