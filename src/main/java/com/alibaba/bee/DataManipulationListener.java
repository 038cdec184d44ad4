/*
 * Hooks called before and after each database operation; the type is one of the five int
 * constants.
 */
package com.alibaba.bee;

/**
 * 数据操作监听：每次查询、插入、更新、删除前后回调，type 为 TYPE_* 之一
 */
public interface DataManipulationListener {

  int TYPE_QUERY = 0;
  int TYPE_INSERT = 1;
  int TYPE_UPDATE = 2;
  int TYPE_DELETE = 3;
  int TYPE_EXEC = 4;

  void beforeProcess(String databaseName, String tableName, int type);

  void afterProcess(String databaseName, String tableName, int type);
}
