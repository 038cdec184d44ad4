/*
 * Thin wrapper that forwards binding, execution and closing to a platform SQLiteStatement; as an
 * AutoCloseable it works in try-with-resources.
 */
package com.alibaba.bee;

/**
 * 预编译语句；用完须 close（或 release）
 */
public class SQLiteStatement implements AutoCloseable {

  private final android.database.sqlite.SQLiteStatement mStatement;

  public SQLiteStatement(android.database.sqlite.SQLiteStatement statement) {
    mStatement = statement;
  }

  /**
   * Indexes start at 1, as in the platform statement.
   */
  public void bindNull(int index) {
    mStatement.bindNull(index);
  }

  public void bindLong(int index, long value) {
    mStatement.bindLong(index, value);
  }

  public void bindString(int index, String value) {
    mStatement.bindString(index, value);
  }

  public void clearBindings() {
    mStatement.clearBindings();
  }

  public void execute() {
    mStatement.execute();
  }

  /**
   * release and close both close the statement, so either one frees it.
   */
  public void release() {
    mStatement.close();
  }

  @Override
  public void close() {
    mStatement.close();
  }
}
