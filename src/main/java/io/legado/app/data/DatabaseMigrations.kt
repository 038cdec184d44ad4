/*
 * Room migrations that take the database from schema version 1 to 3, collected in one array in
 * step order.
 */
package io.legado.app.data

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object DatabaseMigrations {

    val migration_1_2 = object : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE books ADD COLUMN fileKey TEXT")
        }
    }

    val migration_2_3 = object : Migration(2, 3) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Dropping chapters discards its existing rows; the table is rebuilt with a composite
            // key of href, bookUrl and index, and its rows cascade-delete with their book.
            database.execSQL("DROP TABLE IF EXISTS chapters")
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `chapters` (`href` TEXT NOT NULL, `bookUrl` TEXT NOT NULL, `title` TEXT NOT NULL, `index` INTEGER NOT NULL, `tag` TEXT, `variable` TEXT, PRIMARY KEY(`href`, `bookUrl`, `index`), FOREIGN KEY(`bookUrl`) REFERENCES `books`(`bookUrl`) ON UPDATE NO ACTION ON DELETE CASCADE )"
            )
            database.execSQL(
                "CREATE INDEX IF NOT EXISTS `index_chapters_bookUrl` ON `chapters` (`bookUrl`)"
            )
            // This unique index stops a book from holding two chapters at the same index.
            database.execSQL(
                "CREATE UNIQUE INDEX IF NOT EXISTS `index_chapters_bookUrl_index` ON `chapters` (`bookUrl`, `index`)"
            )
        }
    }

    val migrations: Array<Migration> by lazy {
        arrayOf(migration_1_2, migration_2_3)
    }

}
