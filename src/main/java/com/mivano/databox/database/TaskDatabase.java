/*
 * Declares the Room database that holds the transfer task tables for four entity classes at schema
 * version 1, with one abstract DAO accessor per table that Room implements; changing any entity's
 * columns requires raising the version and supplying a migration.
 */
package com.mivano.databox.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.mivano.databox.transfer.plugin.backup.BackupTask;
import com.mivano.databox.transfer.plugin.download.DownloadChunkInfo;
import com.mivano.databox.transfer.plugin.download.DownloadTask;
import com.mivano.databox.transfer.plugin.upload.UploadTask;

/**
 * @ClassName: TaskDatabase
 * @Description: 传输任务数据库
 */
@Database(entities = {DownloadTask.class, UploadTask.class, BackupTask.class, DownloadChunkInfo.class}, version = 1)
public abstract class TaskDatabase extends RoomDatabase {
    public abstract DownloadTaskDao downloadTaskDao();

    public abstract UploadTaskDao uploadTaskDao();

    public abstract BackupTaskDao backupTaskDao();

    public abstract DownloadChunkInfoDao chunkInfoDao();
}
