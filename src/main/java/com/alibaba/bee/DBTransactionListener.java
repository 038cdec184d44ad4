package com.alibaba.bee;

/**
 * {@link DBManager#beginTransaction(String, DBTransactionListener)} 的事务监听
 */
public interface DBTransactionListener extends SQLiteTransactionListener {
}
