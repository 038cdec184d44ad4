/*
 * Acts as a process-wide facade: each call names a database and is handed to the single DBAdapter
 * that init creates. Reads, writes and raw SQL report any failure through
 * ExceptionUtils.exceptionMonitor and then rethrow it. When the static debug flag is on,
 * DebugTools also checks the calling thread and receives a creation stack for cursors, statements
 * and opened transactions. The statistic and config hooks are proxies that exist from
 * construction, so they can be fetched before or after the real implementations are set.
 */
package com.alibaba.bee;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.alibaba.bee.impl.DBAdapter;
import com.alibaba.bee.impl.DebugTools;
import com.alibaba.bee.impl.table.TableEntry;
import com.alibaba.sqlcrypto.sqlite.DatabaseTask;
import com.alibaba.sqlcrypto.sqlite.SQLiteDatabase;

import java.io.File;

public class DBManager {


  /**
   * This flag is static and shared by every caller. It is written through the synchronized
   * enableDebuggable, but the instance methods read the field directly.
   */
  private static boolean mDebuggable = false;
  /**
   * Stays null until init. Only close, hasTable and resetTableStatus check for null; every other
   * use dereferences it, so init must run first.
   */
  private DBAdapter mAdapter = null;
  private final DBStatisticInterfaceProxy mDBStatisticInterface = new DBStatisticInterfaceProxy();
  private final DBConfigInterfaceProxy mConfigInterfaceProxy = new DBConfigInterfaceProxy();

  private DBManager() {
  }

  /**
   * sInstance is created when this holder class is initialized, which the JVM does once and
   * thread-safely.
   */
  public static class InstanceHolder {

    public static DBManager sInstance = new DBManager();

    private InstanceHolder() {
    }
  }

  public static DBManager getInstance() {
    return InstanceHolder.sInstance;
  }

  /**
   * 初始化
   */
  public synchronized void init(Context context) {
    // Only the first context is used; later calls keep the existing adapter. The method is
    // synchronized so two racing first calls build only one adapter.
    if (mAdapter == null) {
      mAdapter = new DBAdapter(context);
    }
  }

  public DBStatisticInterface getDBStatisticInterface() {
    return mDBStatisticInterface;
  }


  /**
   * 设置数据库统计访问接口
   */
  public void setDBStatisticInterface(final DBStatisticInterface dbStatisticInterface) {
    mDBStatisticInterface.setDBStatisticInterface(dbStatisticInterface);
  }

  /**
   * 获取配置控制开关接口
   */
  public DBConfigInterface getConfigInterface() {
    return mConfigInterfaceProxy;
  }

  /**
   * 设置开关访问接口
   */
  public void setDBConfigInterface(final DBConfigInterface dbConfigInterface) {
    mConfigInterfaceProxy.setDBConfigInterface(dbConfigInterface);
  }

  /**
   * 开启加密特性
   */
  public void setCryptEnabled(final boolean cryptEnabled) {
    // Passes a null CipherGenerator on to the deprecated overload.
    setCryptEnabled(cryptEnabled, null);
  }

  /**
   * @deprecated 不需要传入cipherGenerator
   */
  @Deprecated
  public void setCryptEnabled(final boolean cryptEnabled, CipherGenerator cipherGenerator) {
    mAdapter.setCryptEnabled(cryptEnabled, cipherGenerator);
  }

  public boolean isCryptEnabled() {
    // Answers from the adapter's isSafe(), not from a stored copy of the last setCryptEnabled
    // argument.
    return mAdapter.isSafe();
  }

  public static synchronized void enableDebuggable(final boolean debuggable) {
    mDebuggable = debuggable;
  }

  public static synchronized boolean isDebuggable() {
    return mDebuggable;
  }

  // The main-thread check runs after the query, so the cursor it would leak is closed first.
  private static void throwMainThreadOperation(String msg, Cursor cursor) {
    // This only cleans up: any throwable from the check is rethrown unchanged after the cursor is
    // closed, so the caller never receives an open cursor it has no reference to.
    try {
      DebugTools.throwMainThreadOperation(msg);
    } catch (Throwable e) {
      if (cursor != null) {
        cursor.close();
      }
      throw e;
    }
  }

  /**
   * Adapter failures are reported with the database and table names, then rethrown. Rethrowing a
   * caught Throwable compiles without a throws clause because the try body throws only unchecked
   * exceptions.
   */
  public Cursor query(final String databaseName, final Class<? extends TableEntry> tableEntryClass,
                      final String tableName, final String[] columns, final String selection, final String[] selectionArgs, final String groupBy, final String having) {
    Cursor cursor = null;
    try {
      cursor = mAdapter.query(databaseName, tableEntryClass, tableName, columns, selection, selectionArgs, groupBy, having);
    } catch (Throwable e) {
      ExceptionUtils.exceptionMonitor(databaseName, tableName, mAdapter, e);
      throw e;
    }
    // The debug checks run after the query because the cursor must exist to be tracked. The new
    // Throwable captures the caller's stack at this point and is handed to throwCursorNotClosed
    // together with the cursor.
    if (mDebuggable) {
      String msg = DebugTools.appendMsg(databaseName, tableName, null);
      throwMainThreadOperation(msg, cursor);
      DebugTools.throwCursorNotClosed(cursor, msg, new Throwable());
    }
    return cursor;
  }

  /**
   * Follows the same flow as the shorter query, additionally forwarding distinct, orderBy and
   * limit.
   */
  public Cursor query(final String databaseName, final Class<? extends TableEntry> tableEntryClass, final boolean distinct, final String tableName,
                      final String[] columns, final String selection, final String[] selectionArgs,
                      final String groupBy, final String having, final String orderBy, final String limit) {
    Cursor cursor = null;
   try {
     cursor = mAdapter.query(databaseName, tableEntryClass, distinct, tableName, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
   } catch (Throwable e) {
      ExceptionUtils.exceptionMonitor(databaseName, tableName, mAdapter, e);
      throw e;
    }
    if (mDebuggable) {
      String msg = DebugTools.appendMsg(databaseName, tableName, null);
      throwMainThreadOperation(msg, cursor);
      DebugTools.throwCursorNotClosed(cursor, msg, new Throwable());
    }
    return cursor;
  }

  /**
   * A raw query has no table name, so the SQL text goes into the debug message and null is
   * reported as the table.
   */
  public Cursor queryRaw(final String databaseName, final Class<? extends TableEntry> tableEntryClass
      , String sql, String[] selectionArgs) {
    Cursor cursor = null;
    try {
      cursor = mAdapter.queryRaw(databaseName, tableEntryClass, sql, selectionArgs);
    } catch (Throwable e) {
      ExceptionUtils.exceptionMonitor(databaseName, null, mAdapter, e);
      throw e;
    }
    if (mDebuggable) {
      String msg = DebugTools.appendMsg(databaseName, null, sql);
      throwMainThreadOperation(msg, cursor);
      DebugTools.throwCursorNotClosed(cursor, msg, new Throwable());
    }
    return cursor;
  }


  /**
   * For writes the thread check comes before the adapter call, so a check that throws stops the
   * write before it happens. The adapter's long result is returned as is.
   */
  public long insert(final String databaseName, final Class<? extends TableEntry> tableEntryClass,
                     final String tableName, final ContentValues initialValues) {
    if (mDebuggable) {
      String msg = DebugTools.appendMsg(databaseName, tableName, null);
      DebugTools.throwMainThreadOperation(msg);
    }
    try {
      return mAdapter.insert(databaseName, tableEntryClass, tableName, initialValues);
    }catch (Throwable e) {
      ExceptionUtils.exceptionMonitor(databaseName, tableName, mAdapter, e);
      throw e;
    }

  }

  public long insertWithOnConflict(final String databaseName, final Class<? extends TableEntry> tableEntryClass,
                                   final String tableName, final ContentValues initialValues, final int conflictAlgorithm) {
    if (mDebuggable) {
      String msg = DebugTools.appendMsg(databaseName, tableName, null);
      DebugTools.throwMainThreadOperation(msg);
    }
    try {
      return mAdapter.insertWithOnConflict(databaseName, tableEntryClass, tableName, initialValues, conflictAlgorithm);
    }catch (Throwable e) {
      ExceptionUtils.exceptionMonitor(databaseName, tableName, mAdapter, e);
      throw e;
    }

  }


  public long replace(final String databaseName, final Class<? extends TableEntry> tableEntryClass,
                      final String tableName, final ContentValues initialValues) {
    if (mDebuggable) {
      String msg = DebugTools.appendMsg(databaseName, tableName, null);
      DebugTools.throwMainThreadOperation(msg);
    }
    try {
      return mAdapter.replace(databaseName, tableEntryClass, tableName, initialValues);
    }catch (Throwable e) {
      ExceptionUtils.exceptionMonitor(databaseName, tableName, mAdapter, e);
      throw e;
    }
  }

  public int update(final String databaseName, final Class<? extends TableEntry> tableEntryClass,
                    final String tableName, final ContentValues values, final String whereClause, final String[] whereArgs) {
    if (mDebuggable) {
      String msg = DebugTools.appendMsg(databaseName, tableName, null);
      DebugTools.throwMainThreadOperation(msg);
    }
    try {
      return mAdapter.update(databaseName, tableEntryClass, tableName, values, whereClause, whereArgs);
    }catch (Throwable e) {
      ExceptionUtils.exceptionMonitor(databaseName, tableName, mAdapter, e);
      throw e;
    }
  }

  public int updateWithOnConflict(final String databaseName, final Class<? extends TableEntry> tableEntryClass,
                                  final String tableName, final ContentValues values, final String whereClause, final String[] whereArgs, final int conflictAlgorithm) {
    if (mDebuggable) {
      String msg = DebugTools.appendMsg(databaseName, tableName, null);
      DebugTools.throwMainThreadOperation(msg);
    }
    try {
      return mAdapter.updateWithOnConflict(databaseName, tableEntryClass, tableName, values, whereClause, whereArgs, conflictAlgorithm);
    }catch (Throwable e) {
      ExceptionUtils.exceptionMonitor(databaseName, tableName, mAdapter, e);
      throw e;
    }
  }

  public int delete(final String databaseName, final Class<? extends TableEntry> tableEntryClass,
                    final String tableName, final String whereClause, final String[] whereArgs) {
    if (mDebuggable) {
      String msg = DebugTools.appendMsg(databaseName, tableName, null);
      DebugTools.throwMainThreadOperation(msg);
    }
    try {
      return mAdapter.delete(databaseName, tableEntryClass, tableName, whereClause, whereArgs);
    }catch (Throwable e) {
      ExceptionUtils.exceptionMonitor(databaseName, tableName, mAdapter, e);
      throw e;
    }
  }

  /**
   * Like queryRaw, this has no table, so the SQL is put in the debug message and reported with a
   * null table name.
   */
  public void execRaw(final String databaseName, final String sql) {
    if (mDebuggable) {
      String msg = DebugTools.appendMsg(databaseName, null, sql);
      DebugTools.throwMainThreadOperation(msg);
    }
    try {
      mAdapter.execRaw(databaseName, sql);
    }catch (Throwable e) {
      ExceptionUtils.exceptionMonitor(databaseName, null, mAdapter, e);
      throw e;
    }
  }

  /**
   * Identical to execRaw(String, String) except that it passes true as the adapter's extra execRaw
   * argument.
   */
  public void execRawWithoutLock(final String databaseName, final String sql) {
    if (mDebuggable) {
      String msg = DebugTools.appendMsg(databaseName, null, sql);
      DebugTools.throwMainThreadOperation(msg);
    }
    try {
      mAdapter.execRaw(databaseName, sql, true);
    }catch (Throwable e) {
      ExceptionUtils.exceptionMonitor(databaseName, null, mAdapter, e);
      throw e;
    }
  }

  public void execRaw(final String databaseName, final String sql, final Object[] bindArgs) {
    if (mDebuggable) {
      String msg = DebugTools.appendMsg(databaseName, null, sql);
      DebugTools.throwMainThreadOperation(msg);
    }
    try {
      mAdapter.execRaw(databaseName, sql, bindArgs);
    }catch (Throwable e) {
      ExceptionUtils.exceptionMonitor(databaseName, null, mAdapter, e);
      throw e;
    }
  }

  /**
   * Unlike the query and write methods, compile failures are not passed to exceptionMonitor and
   * propagate directly. The debug thread check runs only after the statement has been compiled.
   */
  public SQLiteStatement compileStatement(final String databaseName, final Class<? extends TableEntry> tableEntryClass, String sql) {
    SQLiteStatement statement = mAdapter.compileStatement(databaseName, tableEntryClass, sql);
    if (mDebuggable) {
      String msg = DebugTools.appendMsg(databaseName, null, sql);
      DebugTools.throwMainThreadOperation(msg);
      DebugTools.throwSQLiteStatementNotClosed(statement, msg, new Throwable());
    }
    return statement;
  }

  /**
   * The transaction methods skip exceptionMonitor; the boolean returned is whatever the adapter's
   * execInTransaction returns.
   */
  public boolean execInTransaction(final String databaseName, final Runnable runnable, final SQLiteTransactionListener listener) {
    if (mDebuggable) {
      String msg = DebugTools.appendMsg(databaseName, null, null);
      DebugTools.throwMainThreadOperation(msg);
    }
    return mAdapter.execInTransaction(databaseName, runnable, listener);
  }

  public void beginTransaction(final String databaseName) {
    beginTransaction(databaseName, null);
  }

  /**
   * In debug mode, begin hands the database name and the caller's stack to
   * DebugTools.throwDoNotEndTransaction. endTransaction later passes the same name to
   * DebugTools.endTransaction, so begin and end must use the same database name.
   */
  public void beginTransaction(final String databaseName, final DBTransactionListener transactionListener) {
    if (mDebuggable) {
      String msg = DebugTools.appendMsg(databaseName, null, null);
      DebugTools.throwMainThreadOperation(msg);
      DebugTools.throwDoNotEndTransaction(databaseName, msg, new Throwable());
    }
    mAdapter.beginTransaction(databaseName, transactionListener);
  }

  /**
   * Marks the current transaction on that database as successful through the adapter, following
   * the SQLite order of begin, mark successful, then end.
   */
  public void setTransactionSuccessful(String databaseName) {
    if (mDebuggable) {
      String msg = DebugTools.appendMsg(databaseName, null, null);
      DebugTools.throwMainThreadOperation(msg);
    }
    mAdapter.setTransactionSuccessful(databaseName);
  }

  public void endTransaction(final String databaseName) {
    if (mDebuggable) {
      String msg = DebugTools.appendMsg(databaseName, null, null);
      DebugTools.throwMainThreadOperation(msg);
      DebugTools.endTransaction(databaseName);
    }
    mAdapter.endTransaction(databaseName);
  }

  /**
   * Delegates to createTableIfNotExist, so a table that already exists is handed to the adapter
   * rather than rejected here.
   */
  public void createTable(final String databaseName, final Class<? extends TableEntry> tableEntryClass, final String tableName) {
    if (mDebuggable) {
      String msg = DebugTools.appendMsg(databaseName, tableName, null);
      DebugTools.throwMainThreadOperation(msg);
    }
    mAdapter.createTableIfNotExist(databaseName, tableEntryClass, tableName);
  }

  /**
   * This is null-safe: before init, close and resetTableStatus do nothing and hasTable returns
   * false.
   */
  public void close(final String databaseName) {
    if (mAdapter != null) {
      mAdapter.close(databaseName);
    }
  }

  public boolean hasTable(final String databaseName, final String tableName) {
    if (mAdapter != null) {
      return mAdapter.hasTable(databaseName, tableName);
    }
    return false;
  }

  /**
   * 重置建表状态
   */
  public void resetTableStatus() {
    if (mAdapter != null) {
      mAdapter.resetTableStatus();
    }
  }

  public String getPath(final String databaseName) {
    return mAdapter.getPath(databaseName);
  }

  public long getSqliteHandler(final String databaseName) {
    return mAdapter.getSqliteHandler(databaseName);
  }

  public SQLiteDatabase getSqliteDatabase(final String databaseName) {
    return mAdapter.getSqliteDatabase(databaseName);
  }

  public String getPassword(final String name) {
    return mAdapter.getPassword(name);
  }

  /**
   * 删除数据库文件
   */
  public boolean deleteDatabase(final File file) {
    // A null file returns false; the short-circuit && means the adapter is never called in that
    // case.
    return file != null && mAdapter.deleteDatabase(file);
  }

  /**
   * Listener registration goes straight to the adapter, and each add should be undone by a remove
   * with the same listener object.
   */
  public void registerTableListener(final DBTableListener dbTableListener) {
    mAdapter.addTableListener(dbTableListener);
  }

  public void unregisterTableListener(final DBTableListener dbTableListener) {
    mAdapter.removeTableListener(dbTableListener);
  }

  public void registerStatusListener(final DBStatusListener dbStatusListener) {
    mAdapter.addStatusListener(dbStatusListener);
  }

  public void unregisterStatusListener(final DBStatusListener dbStatusListener) {
    mAdapter.removeStatusListener(dbStatusListener);
  }

  public void registerDataManipulationListener(final String tableName, final DataManipulationListener listener) {
    mAdapter.addDataManipulationListener(tableName, listener);
  }

  public void unregisterDataManipulationListener(final String tableName, final DataManipulationListener listener) {
    mAdapter.removeDataManipulationListener(tableName, listener);
  }

  /**
   * Returns the adapter's int result unchanged.
   */
  public int executeWriteTask(String databaseName, DatabaseTask databaseTask) {
    return mAdapter.executeWriteTask(databaseName, databaseTask);
  }

  public void enableTrigger(final String triggerClassName, final boolean enabled) {
    mAdapter.enableTrigger(triggerClassName, enabled);
  }
}
