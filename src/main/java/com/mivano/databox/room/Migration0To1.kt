/*
 * Creates the first three tables when a database moves from version 0 to 1. Every statement uses
 * IF NOT EXISTS, so a table already present keeps its existing columns and rows.
 */
package com.mivano.databox.room

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * 数据库版本兼容
 */
class Migration0To1 : Migration(0, 1) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // DownloadTrace rows are keyed by user, drive and file. The unique index below also
        // forbids two rows with the same local_path and file_name, so a second trace for the same
        // local file conflicts on insert.
        database.execSQL("CREATE TABLE IF NOT EXISTS `DownloadTrace` (`user_id` TEXT NOT NULL, `drive_id` TEXT NOT NULL, `file_id` TEXT NOT NULL, `revision_id` TEXT, `local_path` TEXT NOT NULL, `file_name` TEXT NOT NULL, PRIMARY KEY(`user_id`, `drive_id`, `file_id`))")
        database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_DownloadTrace_local_path_file_name` ON `DownloadTrace` (`local_path`, `file_name`)")
        // backupFailed allows one row per user and identify_id.
        database.execSQL("CREATE TABLE IF NOT EXISTS `backupFailed` (`user_id` TEXT NOT NULL, `task_id` TEXT NOT NULL, `identify_id` TEXT NOT NULL, `local_path` TEXT NOT NULL, `file_name` TEXT NOT NULL, `drive_id` TEXT NOT NULL, `file_size` INTEGER NOT NULL, `fail_reason` TEXT NOT NULL, `fail_code` TEXT NOT NULL, `has_cleared` INTEGER NOT NULL, PRIMARY KEY(`user_id`, `identify_id`))")
        // offlineFileLists is keyed by drive and file id; every other column may be null.
        database.execSQL("CREATE TABLE IF NOT EXISTS `offlineFileLists` ( `file_id` TEXT NOT NULL, `drive_id` TEXT NOT NULL, `created_at` TEXT, `updated_at` TEXT, `size` INTEGER, `name` TEXT, `type` TEXT, `thumbnail` TEXT, `category` TEXT, `parent_file_id` TEXT, `file_extension` TEXT, `mime_type` TEXT, `deleted` INTEGER, `starred` INTEGER, `trashed` INTEGER, `sync_meta` TEXT, `content_type` TEXT, `crc64_hash` TEXT, `content_hash` TEXT, `content_hash_name` TEXT, `download_url` TEXT, `url` TEXT, `punish_flag` INTEGER, `cover_file_category` TEXT, `cover_file_thumbnail` TEXT, `ext1` TEXT, `ext2` TEXT, `ext3` TEXT, `ext4` TEXT, `ext5` TEXT, PRIMARY KEY(`drive_id`, `file_id`))")
    }
}
