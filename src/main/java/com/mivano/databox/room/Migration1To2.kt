/*
 * Moves version 1 to 2 by dropping the fileLists table and its rows, if present.
 */
package com.mivano.databox.room

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration1To2 : Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("DROP TABLE IF EXISTS `fileLists`")
    }
}
