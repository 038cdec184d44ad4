/*
 * Room data-access interface for download tasks. Inserts skip rows whose key already exists,
 * update and delete match by primary key, and the queries filter by user, by file id, or by state
 * within one drive.
 */
package com.mivano.databox.database;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import com.mivano.databox.transfer.plugin.download.DownloadTask;

import java.util.List;

@Dao
public interface DownloadTaskDao {
    @Transaction
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insert(List<DownloadTask> uploadTaskList);

    @Transaction
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insert(DownloadTask uploadTask);

    @Transaction
    @Update
    void update(List<DownloadTask> uploadTaskList);

    @Transaction
    @Update
    void update(DownloadTask uploadTask);

    @Transaction
    @Delete
    void delete(DownloadTask uploadTask);

    @Transaction
    @Query("SELECT * FROM downloadtask WHERE sdUserId = :userId")
    List<DownloadTask> getAll(String userId);

    /**
     * Returns null when no task has this fileId, and only one row if several do.
     */
    @Query("SELECT * FROM downloadtask WHERE fileId = :fileId")
    DownloadTask getTaskByFileId(String fileId);

    @Query("SELECT * FROM downloadtask WHERE state = :state AND driveId = :driveId")
    List<DownloadTask> getStateList(int state, String driveId);

    /**
     * Counts the same rows getStateList returns, without loading them.
     */
    @Query("SELECT count(*) FROM downloadtask WHERE state = :state AND driveId = :driveId")
    int getStateCount(int state, String driveId);
}
