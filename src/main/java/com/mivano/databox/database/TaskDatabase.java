package com.mivano.databox.database;

import androidx.room.RoomDatabase;

/**
 * @ClassName: TaskDatabase
 * @Description: 传输任务数据库
 */
public abstract class TaskDatabase extends RoomDatabase {
    /**
     * One DAO accessor per task kind; Room supplies the implementations.
     */
    public abstract DownloadTaskDao downloadTaskDao();

    public abstract UploadTaskDao uploadTaskDao();

    public abstract BackupTaskDao backupTaskDao();
}
