package com.alibaba.bee;

/**
 * 数据库状态监听
 */
public interface DBStatusListener {

  /**
   * 数据库打开后回调，cost 为打开耗时（毫秒）
   */
  void onOpen(String dbName, long cost);
}
