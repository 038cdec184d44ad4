/*
 * Records files skipped during backup in the backupFailed table, read per user or per local path
 * and file name, and removed by entity or by user and task id.
 */
package com.mivano.databox.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.mivano.databox.room.entity.BackupSkipEntity

@Dao
interface BackupSkipDao {
    @Query("SELECT * FROM backupFailed WHERE user_id = :userId")
    fun getByUserId(userId: String): List<BackupSkipEntity>?

    @Query("SELECT * FROM backupFailed WHERE local_path = :localPath AND file_name = :fileName")
    fun getByLocalPathAndFileName(localPath: String, fileName: String): BackupSkipEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg entities: BackupSkipEntity)

    @Delete
    fun delete(vararg entities: BackupSkipEntity)

    /**
     * Removes every row matching both user id and task id in one statement; if none match, nothing
     * changes.
     */
    @Query("DELETE FROM backupFailed WHERE user_id = :userId AND task_id = :taskId")
    fun deleteById(userId: String, taskId: String)
}
