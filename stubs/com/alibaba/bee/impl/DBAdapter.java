// Stand-in for the database SDK's adapter, which Maven Central doesn't serve. Each database name is
// a SQLite file of the app (Context.openOrCreateDatabase) opened on first use; a table is created
// from its entry class's DBTable/DBColumn fields (with their indexes) the first time an operation
// names that class. There is no encryption engine here: crypt mode is recorded, files stay plain.
package com.alibaba.bee.impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.SystemClock;
import android.util.Log;

import com.alibaba.bee.CipherGenerator;
import com.alibaba.bee.DBStatusListener;
import com.alibaba.bee.DBTableListener;
import com.alibaba.bee.DBTransactionListener;
import com.alibaba.bee.DataManipulationListener;
import com.alibaba.bee.SQLiteStatement;
import com.alibaba.bee.SQLiteTransactionListener;
import com.alibaba.bee.impl.table.BaseTableEntry;
import com.alibaba.bee.impl.table.DBColumn;
import com.alibaba.bee.impl.table.TableEntry;
import com.alibaba.sqlcrypto.sqlite.DatabaseTask;
import com.alibaba.sqlcrypto.sqlite.SQLiteDatabase;
import com.alibaba.sqlcrypto.sqlite.SQLiteGlobal;
import com.alibaba.sqlcrypto.sqlite.SQLiteProgram;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps one open SQLite connection per database name, opened lazily by db() under a lock on the
 * connection map and reopened if found closed, with status listeners told how long the open took.
 * Calls that name an entry class and a table first run ensureTable once per database/table key,
 * which maps String fields to TEXT and every other field type to INTEGER, and tells table
 * listeners only about tables that did not exist before. Query, insert, update, delete and execRaw
 * run between before() and after(), which call the manipulation listeners registered under the
 * database name and then under the table name, and report the elapsed time even when the statement
 * throws.
 */
public class DBAdapter {
    private static final String TAG = "DBAdapter";

    private final Context mContext;
    private final Map<String, android.database.sqlite.SQLiteDatabase> mDatabases = new ConcurrentHashMap<>();
    private final Set<String> mCreatedTables = ConcurrentHashMap.newKeySet();
    private final Set<String> mDisabledTriggers = ConcurrentHashMap.newKeySet();
    private final List<DBTableListener> mTableListeners = new CopyOnWriteArrayList<>();
    private final List<DBStatusListener> mStatusListeners = new CopyOnWriteArrayList<>();
    private final Map<String, List<DataManipulationListener>> mManipulationListeners = new ConcurrentHashMap<>();
    private volatile boolean mCryptEnabled;

    public DBAdapter(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setCryptEnabled(boolean cryptEnabled, CipherGenerator cipherGenerator) {
        mCryptEnabled = cryptEnabled;
    }

    public boolean isSafe() {
        return mCryptEnabled;
    }

    private android.database.sqlite.SQLiteDatabase db(String databaseName) {
        android.database.sqlite.SQLiteDatabase database = mDatabases.get(databaseName);
        if (database != null && database.isOpen()) {
            return database;
        }
        synchronized (mDatabases) {
            database = mDatabases.get(databaseName);
            if (database == null || !database.isOpen()) {
                long start = SystemClock.uptimeMillis();
                database = mContext.openOrCreateDatabase(databaseName, Context.MODE_PRIVATE, null);
                mDatabases.put(databaseName, database);
                long cost = SystemClock.uptimeMillis() - start;
                SQLiteGlobal.log("open " + databaseName + " cost " + cost + "ms");
                for (DBStatusListener l : mStatusListeners) {
                    l.onOpen(databaseName, cost);
                }
            }
            return database;
        }
    }

    private android.database.sqlite.SQLiteDatabase db(String databaseName, Class<? extends TableEntry> entryClass, String tableName) {
        android.database.sqlite.SQLiteDatabase database = db(databaseName);
        if (entryClass != null && tableName != null) {
            ensureTable(databaseName, database, entryClass, tableName);
        }
        return database;
    }

    private void ensureTable(String databaseName, android.database.sqlite.SQLiteDatabase database,
                             Class<? extends TableEntry> entryClass, String tableName) {
        String key = databaseName + '/' + tableName;
        if (mCreatedTables.contains(key)) {
            return;
        }
        synchronized (mCreatedTables) {
            if (mCreatedTables.contains(key)) {
                return;
            }
            boolean existed = hasTable(database, tableName);
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(tableName).append(" (");
            Map<String, List<String>> indexes = new LinkedHashMap<>();
            Map<String, List<String>> uniqueIndexes = new LinkedHashMap<>();
            List<Field> fields = BaseTableEntry.getColumnFields(entryClass);
            for (int i = 0; i < fields.size(); i++) {
                Field f = fields.get(i);
                DBColumn column = f.getAnnotation(DBColumn.class);
                Class<?> type = f.getType();
                if (i > 0) {
                    sql.append(", ");
                }
                sql.append(column.name()).append(type == String.class ? " TEXT" : " INTEGER");
                if (!column.nullable()) {
                    sql.append(" NOT NULL");
                }
                if (!column.indexName().isEmpty()) {
                    indexes.computeIfAbsent(column.indexName().split(":")[0], k -> new ArrayList<>()).add(column.name());
                }
                if (!column.uniqueIndexName().isEmpty()) {
                    // "idx:1", "idx:2": the columns of one index idx, which come in that order.
                    uniqueIndexes.computeIfAbsent(column.uniqueIndexName().split(":")[0], k -> new ArrayList<>()).add(column.name());
                }
            }
            database.execSQL(sql.append(')').toString());
            for (Map.Entry<String, List<String>> e : uniqueIndexes.entrySet()) {
                database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS " + e.getKey() + " ON " + tableName
                        + " (" + String.join(",", e.getValue()) + ")");
            }
            for (Map.Entry<String, List<String>> e : indexes.entrySet()) {
                database.execSQL("CREATE INDEX IF NOT EXISTS " + e.getKey() + " ON " + tableName
                        + " (" + String.join(",", e.getValue()) + ")");
            }
            mCreatedTables.add(key);
            if (!existed) {
                for (DBTableListener l : mTableListeners) {
                    l.onTableCreated(databaseName, tableName);
                }
            }
        }
    }

    private static boolean hasTable(android.database.sqlite.SQLiteDatabase database, String tableName) {
        try (Cursor c = database.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name=?", new String[]{tableName})) {
            return c.moveToFirst();
        }
    }

    private List<DataManipulationListener> listeners(String databaseName, String tableName) {
        List<DataManipulationListener> out = new ArrayList<>();
        List<DataManipulationListener> l = mManipulationListeners.get(databaseName);
        if (l != null) {
            out.addAll(l);
        }
        l = tableName != null ? mManipulationListeners.get(tableName) : null;
        if (l != null) {
            out.addAll(l);
        }
        return out;
    }

    private long before(String databaseName, String tableName, int type) {
        for (DataManipulationListener l : listeners(databaseName, tableName)) {
            l.beforeProcess(databaseName, tableName, type);
        }
        return SystemClock.uptimeMillis();
    }

    private void after(String databaseName, String tableName, int type, String sql, long start) {
        long duration = SystemClock.uptimeMillis() - start;
        SQLiteProgram.notifyExecuted(databaseName, sql, duration);
        for (DataManipulationListener l : listeners(databaseName, tableName)) {
            l.afterProcess(databaseName, tableName, type);
        }
    }

    public Cursor query(String databaseName, Class<? extends TableEntry> entryClass, String tableName, String[] columns,
                        String selection, String[] selectionArgs, String groupBy, String having) {
        // Every caller of this form passes the order and the limit last (DBManager names them
        // groupBy and having).
        return query(databaseName, entryClass, false, tableName, columns, selection, selectionArgs, null, null, groupBy, having);
    }

    public Cursor query(String databaseName, Class<? extends TableEntry> entryClass, boolean distinct, String tableName,
                        String[] columns, String selection, String[] selectionArgs, String groupBy, String having,
                        String orderBy, String limit) {
        android.database.sqlite.SQLiteDatabase database = db(databaseName, entryClass, tableName);
        long start = before(databaseName, tableName, DataManipulationListener.TYPE_QUERY);
        try {
            return database.query(distinct, tableName, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
        } finally {
            after(databaseName, tableName, DataManipulationListener.TYPE_QUERY, "SELECT FROM " + tableName + " WHERE " + selection, start);
        }
    }

    public Cursor queryRaw(String databaseName, Class<? extends TableEntry> entryClass, String sql, String[] selectionArgs) {
        android.database.sqlite.SQLiteDatabase database = db(databaseName);
        long start = before(databaseName, null, DataManipulationListener.TYPE_QUERY);
        try {
            return database.rawQuery(sql, selectionArgs);
        } finally {
            after(databaseName, null, DataManipulationListener.TYPE_QUERY, sql, start);
        }
    }

    public long insert(String databaseName, Class<? extends TableEntry> entryClass, String tableName, ContentValues values) {
        return insertWithOnConflict(databaseName, entryClass, tableName, values, android.database.sqlite.SQLiteDatabase.CONFLICT_NONE);
    }

    public long insertWithOnConflict(String databaseName, Class<? extends TableEntry> entryClass, String tableName,
                                     ContentValues values, int conflictAlgorithm) {
        android.database.sqlite.SQLiteDatabase database = db(databaseName, entryClass, tableName);
        long start = before(databaseName, tableName, DataManipulationListener.TYPE_INSERT);
        try {
            return database.insertWithOnConflict(tableName, null, values, conflictAlgorithm);
        } finally {
            after(databaseName, tableName, DataManipulationListener.TYPE_INSERT, "INSERT INTO " + tableName, start);
        }
    }

    public long replace(String databaseName, Class<? extends TableEntry> entryClass, String tableName, ContentValues values) {
        return insertWithOnConflict(databaseName, entryClass, tableName, values, android.database.sqlite.SQLiteDatabase.CONFLICT_REPLACE);
    }

    public int update(String databaseName, Class<? extends TableEntry> entryClass, String tableName, ContentValues values,
                      String whereClause, String[] whereArgs) {
        return updateWithOnConflict(databaseName, entryClass, tableName, values, whereClause, whereArgs,
                android.database.sqlite.SQLiteDatabase.CONFLICT_NONE);
    }

    public int updateWithOnConflict(String databaseName, Class<? extends TableEntry> entryClass, String tableName,
                                    ContentValues values, String whereClause, String[] whereArgs, int conflictAlgorithm) {
        android.database.sqlite.SQLiteDatabase database = db(databaseName, entryClass, tableName);
        long start = before(databaseName, tableName, DataManipulationListener.TYPE_UPDATE);
        try {
            return database.updateWithOnConflict(tableName, values, whereClause, whereArgs, conflictAlgorithm);
        } finally {
            after(databaseName, tableName, DataManipulationListener.TYPE_UPDATE, "UPDATE " + tableName + " WHERE " + whereClause, start);
        }
    }

    public int delete(String databaseName, Class<? extends TableEntry> entryClass, String tableName, String whereClause,
                      String[] whereArgs) {
        android.database.sqlite.SQLiteDatabase database = db(databaseName, entryClass, tableName);
        long start = before(databaseName, tableName, DataManipulationListener.TYPE_DELETE);
        try {
            return database.delete(tableName, whereClause, whereArgs);
        } finally {
            after(databaseName, tableName, DataManipulationListener.TYPE_DELETE, "DELETE FROM " + tableName + " WHERE " + whereClause, start);
        }
    }

    public void execRaw(String databaseName, String sql) {
        execRaw(databaseName, sql, false);
    }

    /** withoutLock: run at once instead of waiting for the database's other writes made through this adapter. */
    public void execRaw(String databaseName, String sql, boolean withoutLock) {
        android.database.sqlite.SQLiteDatabase database = db(databaseName);
        long start = before(databaseName, null, DataManipulationListener.TYPE_EXEC);
        try {
            if (withoutLock) {
                database.execSQL(sql);
            } else {
                synchronized (database) {
                    database.execSQL(sql);
                }
            }
        } finally {
            after(databaseName, null, DataManipulationListener.TYPE_EXEC, sql, start);
        }
    }

    public void execRaw(String databaseName, String sql, Object[] bindArgs) {
        android.database.sqlite.SQLiteDatabase database = db(databaseName);
        long start = before(databaseName, null, DataManipulationListener.TYPE_EXEC);
        try {
            synchronized (database) {
                database.execSQL(sql, bindArgs != null ? bindArgs : new Object[0]);
            }
        } finally {
            after(databaseName, null, DataManipulationListener.TYPE_EXEC, sql, start);
        }
    }

    public SQLiteStatement compileStatement(String databaseName, Class<? extends TableEntry> entryClass, String sql) {
        android.database.sqlite.SQLiteDatabase database = db(databaseName);
        if (entryClass != null) {
            com.alibaba.bee.impl.table.DBTable table = entryClass.getAnnotation(com.alibaba.bee.impl.table.DBTable.class);
            if (table != null) {
                ensureTable(databaseName, database, entryClass, table.name());
            }
        }
        return new SQLiteStatement(database.compileStatement(sql));
    }

    private static android.database.sqlite.SQLiteTransactionListener wrap(final SQLiteTransactionListener listener) {
        if (listener == null) {
            return null;
        }
        return new android.database.sqlite.SQLiteTransactionListener() {
            @Override
            public void onBegin() {
                listener.onBegin();
            }

            @Override
            public void onCommit() {
                listener.onCommit();
            }

            @Override
            public void onRollback() {
                listener.onRollback();
            }
        };
    }

    /** Runs the task in one transaction: true when it committed, false when it threw (rolled back). */
    public boolean execInTransaction(String databaseName, Runnable runnable, SQLiteTransactionListener listener) {
        android.database.sqlite.SQLiteDatabase database = db(databaseName);
        database.beginTransactionWithListener(wrap(listener));
        try {
            runnable.run();
            database.setTransactionSuccessful();
            return true;
        } catch (RuntimeException e) {
            Log.e(TAG, "transaction rolled back on " + databaseName, e);
            return false;
        } finally {
            database.endTransaction();
        }
    }

    public void beginTransaction(String databaseName, DBTransactionListener transactionListener) {
        db(databaseName).beginTransactionWithListener(wrap(transactionListener));
    }

    public void setTransactionSuccessful(String databaseName) {
        db(databaseName).setTransactionSuccessful();
    }

    public void endTransaction(String databaseName) {
        db(databaseName).endTransaction();
    }

    public void createTableIfNotExist(String databaseName, Class<? extends TableEntry> entryClass, String tableName) {
        db(databaseName, entryClass, tableName);
    }

    public void close(String databaseName) {
        android.database.sqlite.SQLiteDatabase database = mDatabases.remove(databaseName);
        if (database != null) {
            database.close();
        }
    }

    public boolean hasTable(String databaseName, String tableName) {
        return hasTable(db(databaseName), tableName);
    }

    /** Forgets which tables were made, so the next use of each entry class checks its table again. */
    public void resetTableStatus() {
        mCreatedTables.clear();
    }

    public String getPath(String databaseName) {
        return db(databaseName).getPath();
    }

    /** The platform's SQLite exposes no native connection handle: 0. */
    public long getSqliteHandler(String databaseName) {
        return 0;
    }

    public SQLiteDatabase getSqliteDatabase(String databaseName) {
        return new SQLiteDatabase(db(databaseName));
    }

    /** No encryption runs here, so no database has a password. */
    public String getPassword(String name) {
        return null;
    }

    public boolean deleteDatabase(File file) {
        for (Map.Entry<String, android.database.sqlite.SQLiteDatabase> e : mDatabases.entrySet()) {
            if (file.getPath().equals(e.getValue().getPath())) {
                close(e.getKey());
            }
        }
        String prefix = file.getName() + '/';
        for (String key : mCreatedTables) {
            if (key.startsWith(prefix)) {
                mCreatedTables.remove(key);
            }
        }
        return android.database.sqlite.SQLiteDatabase.deleteDatabase(file);
    }

    public void addTableListener(DBTableListener listener) {
        mTableListeners.add(listener);
    }

    public void removeTableListener(DBTableListener listener) {
        mTableListeners.remove(listener);
    }

    public void addStatusListener(DBStatusListener listener) {
        mStatusListeners.add(listener);
    }

    public void removeStatusListener(DBStatusListener listener) {
        mStatusListeners.remove(listener);
    }

    /** name: a database's or a table's; the listener hears every operation on it. */
    public void addDataManipulationListener(String name, DataManipulationListener listener) {
        mManipulationListeners.computeIfAbsent(name, k -> new CopyOnWriteArrayList<>()).add(listener);
    }

    public void removeDataManipulationListener(String name, DataManipulationListener listener) {
        List<DataManipulationListener> l = mManipulationListeners.get(name);
        if (l != null) {
            l.remove(listener);
        }
    }

    /** Runs the write task in one transaction; its result is returned. */
    public int executeWriteTask(String databaseName, DatabaseTask databaseTask) {
        android.database.sqlite.SQLiteDatabase database = db(databaseName);
        synchronized (database) {
            database.beginTransaction();
            try {
                int result = databaseTask.execute(new SQLiteDatabase(database));
                database.setTransactionSuccessful();
                return result;
            } finally {
                database.endTransaction();
            }
        }
    }

    /** No SQL trigger classes run in this stand-in: the switch is only recorded. */
    public void enableTrigger(String triggerClassName, boolean enabled) {
        if (enabled) {
            mDisabledTriggers.remove(triggerClassName);
        } else {
            mDisabledTriggers.add(triggerClassName);
        }
    }
}
