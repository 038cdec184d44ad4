/*
 * Callbacks for the three transaction events: begin, commit and rollback.
 */
package com.alibaba.bee;

/**
 * 事务监听
 */
public interface SQLiteTransactionListener {

  void onBegin();

  void onCommit();

  void onRollback();
}
