/*
 * Builds a REPLACE INTO statement for a table entry class, with one placeholder per column, in the
 * column order that BaseTableEntry.getColumnNames returns.
 */
package com.alibaba.bee;

import com.alibaba.bee.impl.table.BaseTableEntry;
import com.alibaba.bee.impl.table.TableEntry;

import java.util.List;

/**
 * 语句拼装工具
 */
public class DatabaseUtils {

  /**
   * Private so that the class is never instantiated.
   */
  private DatabaseUtils() {
  }

  /**
   * "REPLACE INTO table (列...) VALUES (?...)"，列按 DBColumn 的 sort 排序，与 TableEntry.bindArgs 的绑定顺序一致
   */
  public static String getReplaceStatement(Class<? extends TableEntry> entryClass, String tableName) {
    List<String> columns = BaseTableEntry.getColumnNames(entryClass);
    StringBuilder sql = new StringBuilder("REPLACE INTO ").append(tableName).append(" (");
    StringBuilder values = new StringBuilder();
    // Each column except the first gets a leading comma in both lists, so names and placeholders
    // stay paired.
    for (int i = 0; i < columns.size(); i++) {
      if (i > 0) {
        sql.append(',');
        values.append(',');
      }
      sql.append(columns.get(i));
      values.append('?');
    }
    // For columns a and b and table t, the result is "REPLACE INTO t (a,b) VALUES (?,?)".
    return sql.append(") VALUES (").append(values).append(')').toString();
  }
}
