/*
 * Room data-access interface for per-task download chunk rows with start, end and offset
 * positions. Inserts and updates use ABORT, so a key conflict throws and undoes the statement
 * instead of skipping it, and the insert methods return the new row ids.
 */
package com.mivano.databox.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import com.mivano.databox.transfer.plugin.download.DownloadChunkInfo;

import java.util.List;

@Dao
public interface DownloadChunkInfoDao {
    @Insert(onConflict = OnConflictStrategy.ABORT)
    Long insert(DownloadChunkInfo info);

    @Transaction
    @Insert(onConflict = OnConflictStrategy.ABORT)
    List<Long> insert(List<DownloadChunkInfo> downloadChunkInfoList);

    @Update(onConflict = OnConflictStrategy.ABORT)
    void update(DownloadChunkInfo downloadChunkInfo);

    @Transaction
    @Update(onConflict = OnConflictStrategy.ABORT)
    void update(List<DownloadChunkInfo> downloadChunkInfoList);

    /**
     * Removes every chunk of one task in a single statement.
     */
    @Query("DELETE FROM downloadchunkinfo WHERE taskId = :taskId")
    void delete(String taskId);

    @Query("SELECT * FROM downloadchunkinfo WHERE taskId = :taskId")
    List<DownloadChunkInfo> getAll(String taskId);
}
