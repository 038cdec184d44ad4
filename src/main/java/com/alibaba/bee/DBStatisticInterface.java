/*
 * Host-side reporting sink. Subclasses must implement events and traces; alarm, which
 * ExceptionUtils calls, does nothing unless overridden.
 */
package com.alibaba.bee;

import java.util.Map;

/**
 * 数据库统计接口：自定义事件、跟踪日志和报警，由宿主设置给 {@link DBManager}.
 */
public abstract class DBStatisticInterface {

  public abstract void customEvent(String eventName, Map<String, String> params);

  public abstract void trace(String traceTag, String traceKey, String message);

  /**
   * 报警；宿主不关心时可不覆盖
   */
  public void alarm(boolean success, Map<String, String> params) {
  }
}
