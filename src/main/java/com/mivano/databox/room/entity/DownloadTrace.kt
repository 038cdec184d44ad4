package com.mivano.databox.room.entity

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * Where a downloaded file was saved, by user, drive and file.
 */
@Entity(primaryKeys = ["user_id", "drive_id", "file_id"], tableName = "DownloadTrace")
data class DownloadTrace(

        @ColumnInfo(name = "user_id")
        val userId: String,

        @ColumnInfo(name = "drive_id")
        val driveId: String,

        @ColumnInfo(name = "file_id")
        val fileId: String,

        @ColumnInfo(name = "revision_id")
        val revisionId: String?,

        @ColumnInfo(name = "local_path")
        val localPath: String,

        @ColumnInfo(name = "file_name")
        val fileName: String
)
