/*
 * Room data-access interface for backup tasks, with every query scoped to one user. Inserts skip
 * rows whose key already exists, updates match rows by primary key, and the two relation queries
 * return BackupTaskWithUploadTask results.
 */
package com.mivano.databox.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import com.mivano.databox.transfer.plugin.backup.BackupTask;
import com.mivano.databox.transfer.plugin.backup.BackupTaskWithUploadTask;

import java.util.List;

@Dao
public interface BackupTaskDao {
    @Transaction
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insert(List<BackupTask> backupTasks);

    @Transaction
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insert(BackupTask backupTask);

    @Transaction
    @Update
    void update(List<BackupTask> backupTasks);

    @Transaction
    @Update
    void update(BackupTask backupTask);

    @Transaction
    @Query("SELECT * FROM backuptask WHERE sdUserId = :userId")
    List<BackupTask> loadAll(String userId);

    @Query("SELECT * FROM backuptask WHERE sdUserId = :userId")
    List<BackupTaskWithUploadTask> getBackupTasksWithUploadTasks(String userId);

    @Transaction
    @Query("SELECT * FROM backuptask WHERE sdUserId = :userId AND driveId = :driveId AND uploadTaskId in (:uploadTaskIds) AND state in (:states)")
    List<BackupTaskWithUploadTask> getBackupTasksWithUploadTasks(String userId, String driveId, List<String> uploadTaskIds, List<Integer> states);

}
