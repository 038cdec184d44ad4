/*
 * Moves version 2 to 3 by rebuilding the photo table and adding localAlbum.
 */
package com.mivano.databox.room

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration2To3 : Migration(2, 3) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Dropping first discards any older photo table and its rows. Otherwise IF NOT EXISTS
        // would skip the CREATE below and keep the old columns.
        database.execSQL("DROP TABLE IF EXISTS `photo`")
        database.execSQL("CREATE TABLE IF NOT EXISTS `localAlbum` (`local_album_id` TEXT NOT NULL, `remote_album_id` TEXT NOT NULL, `device_id` TEXT NOT NULL, `album_name` TEXT NOT NULL, PRIMARY KEY(`local_album_id`, `remote_album_id`))")
        database.execSQL("CREATE TABLE IF NOT EXISTS `photo` (`remote_album_id` TEXT NOT NULL, `local_album_id` TEXT NOT NULL, `identify_id` TEXT NOT NULL, `identify_path` TEXT NOT NULL, `file_id` TEXT NOT NULL, `device_id` TEXT NOT NULL, PRIMARY KEY(`identify_id`, `identify_path`))")

    }
}
