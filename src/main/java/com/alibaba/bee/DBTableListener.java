/*
 * Notified with the database and table names after a table is created.
 */
package com.alibaba.bee;

/**
 * 建表监听
 */
public interface DBTableListener {

  void onTableCreated(String databaseName, String tableName);
}
