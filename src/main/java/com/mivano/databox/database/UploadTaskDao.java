/*
 * Room maps each annotated method to SQL on the uploadtask table: the inserts, the delete and the
 * updates take whole UploadTask entities, single or in lists. The queries filter on state, userId
 * and taskType together.
 */
package com.mivano.databox.database;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.mivano.databox.transfer.plugin.upload.UploadTask;

import java.util.List;

/**
 * Room DAO for UploadTask rows. The reads are limited to one user and one task type.
 */
@Dao
public interface UploadTaskDao {
    @Insert
    void insert(UploadTask task);

    @Insert
    void insert(List<UploadTask> task);

    @Delete
    void delete(UploadTask task);

    @Update
    void update(UploadTask task);

    @Update
    void update(List<UploadTask> task);

    /**
     * Rows with state 6 are left out. Every other state for the user and task type is returned.
     */
    @Query("SELECT * FROM uploadtask WHERE state != 6 AND userId = :userId AND taskType = :taskType")
    List<UploadTask> getAll(String userId, int taskType);

    /**
     * Uses the same filter as getStateList, so the two calls agree when given the same arguments.
     */
    @Query("SELECT count(*) FROM uploadtask WHERE state = :state AND userId = :userId AND taskType = :taskType")
    int getStateCount(int state, String userId, int taskType);

    @Query("SELECT * FROM uploadtask WHERE state = :state AND userId = :userId AND taskType = :taskType")
    List<UploadTask> getStateList(int state, String userId, int taskType);
}
