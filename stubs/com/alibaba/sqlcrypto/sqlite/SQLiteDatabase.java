// Stand-in for the encrypted-SQLite SDK's database, which Maven Central doesn't serve: here a
// platform SQLite database (no encryption).
package com.alibaba.sqlcrypto.sqlite;

public class SQLiteDatabase {
    private final android.database.sqlite.SQLiteDatabase mDatabase;

    public SQLiteDatabase(android.database.sqlite.SQLiteDatabase database) {
        mDatabase = database;
    }

    public android.database.sqlite.SQLiteDatabase getDatabase() {
        return mDatabase;
    }
}
