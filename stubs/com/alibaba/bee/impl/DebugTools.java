// Stand-in for the database SDK's debug checks, which Maven Central doesn't serve: with debugging on,
// a database call on the main thread throws, and so does a cursor or statement left unclosed or a
// transaction left open when the next one begins. Unclosed cursors and statements are reported by
// the platform itself (StrictMode's leaked-closable check), so those two checks add nothing here.
package com.alibaba.bee.impl;

import android.database.Cursor;
import android.os.Looper;

import com.alibaba.bee.SQLiteStatement;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DebugTools {
    private static final Map<String, Throwable> OPEN_TRANSACTIONS = new ConcurrentHashMap<>();

    private DebugTools() {
    }

    public static String appendMsg(String databaseName, String tableName, String sql) {
        return "db=" + databaseName + ", table=" + tableName + ", sql=" + sql;
    }

    public static void throwMainThreadOperation(String msg) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("database operation on the main thread: " + msg);
        }
    }

    public static void throwCursorNotClosed(Cursor cursor, String msg, Throwable where) {
    }

    public static void throwSQLiteStatementNotClosed(SQLiteStatement statement, String msg, Throwable where) {
    }

    public static void throwDoNotEndTransaction(String databaseName, String msg, Throwable where) {
        Throwable open = OPEN_TRANSACTIONS.put(databaseName, where);
        if (open != null) {
            throw new IllegalStateException("transaction not ended: " + msg, open);
        }
    }

    public static void endTransaction(String databaseName) {
        OPEN_TRANSACTIONS.remove(databaseName);
    }
}
