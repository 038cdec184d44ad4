/*
 * Binds DBManager's operations to one database: subclasses supply its name through
 * getDatabaseName, and each method forwards to the singleton with that name first. getDatabaseName
 * is called again on every operation, so a subclass that changes its answer redirects later calls.
 * DBManager's debug checks, error reporting and init requirement all apply unchanged.
 */
package com.alibaba.bee;

import android.content.ContentValues;
import android.database.Cursor;

import com.alibaba.bee.impl.table.TableEntry;

/**
 * 简单封装。抽象方法 {@link #getDatabaseName()}
 */
public abstract class DBManagerHelper {
  public abstract String getDatabaseName();

  public Cursor query(final Class<? extends TableEntry> entryClass, final String tableName, final String[] columns,
                      final String selection, final String[] selectionArgs,
                      final String sortOrder, final String limit) {
    // In this short form distinct is false and groupBy and having are null, and sortOrder is
    // passed as DBManager's orderBy.
    return DBManager.getInstance().query(getDatabaseName(), entryClass, false, tableName, columns, selection, selectionArgs, null, null, sortOrder, limit);
  }

  public Cursor query(final Class<? extends TableEntry> entryClass, final boolean distinct, final String tableName, final String[] columns,
                      final String selection, final String[] selectionArgs, final String groupBy, final String having,
                      final String sortOrder, final String limit) {
    return DBManager.getInstance().query(getDatabaseName(), entryClass, distinct, tableName, columns, selection, selectionArgs, groupBy, having, sortOrder, limit);
  }

  public Cursor queryRaw(final Class<? extends TableEntry> entryClass, final String sql, final String[] selectionArgs) {
    return DBManager.getInstance().queryRaw(getDatabaseName(), entryClass, sql, selectionArgs);
  }

  public long insert(final Class<? extends TableEntry> entryClass, final String tableName, final ContentValues values) {
    return DBManager.getInstance().insert(getDatabaseName(), entryClass, tableName, values);
  }

  public long replace(final Class<? extends TableEntry> entryClass, final String tableName, final ContentValues values) {
    return DBManager.getInstance().replace(getDatabaseName(), entryClass, tableName, values);
  }

  public int update(final Class<? extends TableEntry> entryClass, final String tableName, final ContentValues values, final String whereClause, final String[] whereArgs) {
    return DBManager.getInstance().update(getDatabaseName(), entryClass, tableName, values, whereClause, whereArgs);
  }

  public int delete(final Class<? extends TableEntry> entryClass, final String tableName, final String whereClause, final String[] whereArgs) {
    return DBManager.getInstance().delete(getDatabaseName(), entryClass, tableName, whereClause, whereArgs);
  }

  public void execRaw(final String sql) {
    DBManager.getInstance().execRaw(getDatabaseName(), sql);
  }

  public void execRaw(final String sql, final Object[] bindArgs) {
    DBManager.getInstance().execRaw(getDatabaseName(), sql, bindArgs);
  }

  public SQLiteStatement compileStatement(final Class<? extends TableEntry> entryClass, final String sql) {
    return DBManager.getInstance().compileStatement(getDatabaseName(), entryClass, sql);
  }

  /**
   * This resolves the database through getDatabaseName(), unlike the three transaction calls
   * below.
   */
  public boolean execInTransaction(final Runnable runnable, final SQLiteTransactionListener listener) {
    return DBManager.getInstance().execInTransaction(getDatabaseName(), runnable, listener);
  }

  /**
   * The argument is passed to DBManager as the database name, and getDatabaseName() is not
   * consulted, so callers have to pass the database name. The same holds for
   * setTransactionSuccessful and endTransaction.
   */
  public void beginTransaction(final String tableName) {
    DBManager.getInstance().beginTransaction(tableName);
  }

  public void setTransactionSuccessful(String tableName) {
    DBManager.getInstance().setTransactionSuccessful(tableName);
  }

  public void endTransaction(final String tableName) {
    DBManager.getInstance().endTransaction(tableName);
  }

  /**
   * getPath and getSqliteHandler resolve against getDatabaseName(), and like DBManager they fail
   * before init because the adapter is dereferenced without a check.
   */
  public String getPath() {
    return DBManager.getInstance().getPath(getDatabaseName());
  }

  public long getSqliteHandler() {
    return DBManager.getInstance().getSqliteHandler(getDatabaseName());
  }
}
