// Stand-in for the encrypted-SQLite SDK's statement timing, which Maven Central doesn't serve: each
// statement run through the database adapter that takes at least the threshold (negative: off) is
// reported to the listener, with the caller's stack from the stack threshold on.
package com.alibaba.sqlcrypto.sqlite;

import android.util.Log;

public class SQLiteProgram {
    public interface SQLiteExecuteDurationListener {
        void onExecuted(long timestamp, String dbName, String sql, long duration, String stack);
    }

    public static volatile long sSQLiteExecuteNotifyThresholdMS = -1;
    public static volatile long sSQLiteExecuteNotifyStackThresholdMS = -1;
    public static volatile SQLiteExecuteDurationListener sSQLiteExecuteDurationListener;

    public static void notifyExecuted(String dbName, String sql, long duration) {
        SQLiteExecuteDurationListener listener = sSQLiteExecuteDurationListener;
        if (listener == null || sSQLiteExecuteNotifyThresholdMS < 0 || duration < sSQLiteExecuteNotifyThresholdMS) {
            return;
        }
        String stack = sSQLiteExecuteNotifyStackThresholdMS >= 0 && duration >= sSQLiteExecuteNotifyStackThresholdMS
                ? Log.getStackTraceString(new Throwable()) : null;
        listener.onExecuted(System.currentTimeMillis(), dbName, sql, duration, stack);
    }
}
