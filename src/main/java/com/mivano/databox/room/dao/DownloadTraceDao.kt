/*
 * Keeps DownloadTrace rows for downloaded files, addressed either by user, drive and file id or by
 * their place on disk (local path plus file name). Inserting a row whose key already exists
 * replaces the stored one.
 */
package com.mivano.databox.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.mivano.databox.room.entity.DownloadTrace

@Dao
interface DownloadTraceDao {
    @Query("SELECT * FROM DownloadTrace WHERE user_id = :userId AND drive_id = :driveId AND file_id = :fileId")
    fun getById(userId: String, driveId: String, fileId: String): DownloadTrace?

    @Query("SELECT * FROM DownloadTrace WHERE local_path = :localPath AND file_name = :fileName")
    fun getByLocalPathAndFileName(localPath: String, fileName: String): DownloadTrace?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg entities: DownloadTrace)

    @Delete
    fun delete(vararg entities: DownloadTrace)

    /**
     * Uses the same three-column key as getById, so a trace can be removed without loading the
     * entity first.
     */
    @Query("DELETE FROM DownloadTrace WHERE user_id = :userId AND drive_id = :driveId AND file_id = :fileId")
    fun deleteById(userId: String, driveId: String, fileId: String)
}
