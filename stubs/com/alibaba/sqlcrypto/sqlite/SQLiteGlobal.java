// Stand-in for the encrypted-SQLite SDK's global settings, which Maven Central doesn't serve: the log
// callback (fed by the database adapter's own log lines) and the SQLite library's version.
package com.alibaba.sqlcrypto.sqlite;

public class SQLiteGlobal {
    public interface SqLiteLogCallback {
        void onLog(String log);
    }

    private static volatile SqLiteLogCallback sCallback;
    private static volatile String sVersion;

    public static void setSqLiteLogCallback(SqLiteLogCallback callback, boolean enabled) {
        sCallback = enabled ? callback : null;
    }

    public static void log(String line) {
        SqLiteLogCallback callback = sCallback;
        if (callback != null) {
            callback.onLog(line);
        }
    }

    public static String getSqliteVersion() {
        if (sVersion == null) {
            android.database.sqlite.SQLiteDatabase db = android.database.sqlite.SQLiteDatabase.create(null);
            try (android.database.Cursor c = db.rawQuery("SELECT sqlite_version()", null)) {
                sVersion = c.moveToFirst() ? c.getString(0) : "";
            } finally {
                db.close();
            }
        }
        return sVersion;
    }
}
