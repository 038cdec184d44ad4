package com.mivano.databox.room.entity

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * A file the backup skipped, with why.
 */
@Entity(primaryKeys = ["user_id", "identify_id"], tableName = "backupFailed")
data class BackupSkipEntity(

        @ColumnInfo(name = "user_id")
        val userId: String,

        @ColumnInfo(name = "task_id")
        val taskId: String,

        @ColumnInfo(name = "identify_id")
        val identifyId: String,

        @ColumnInfo(name = "local_path")
        val localPath: String,

        @ColumnInfo(name = "file_name")
        val fileName: String,

        @ColumnInfo(name = "drive_id")
        val driveId: String,

        @ColumnInfo(name = "file_size")
        val fileSize: Long,

        @ColumnInfo(name = "fail_reason")
        val failReason: String,

        @ColumnInfo(name = "fail_code")
        val failCode: String,

        @ColumnInfo(name = "has_cleared")
        val hasCleared: Boolean
)
