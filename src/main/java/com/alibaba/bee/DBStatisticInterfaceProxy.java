/*
 * Forwards customEvent, trace and alarm to a replaceable DBStatisticInterface and silently drops
 * them while none is set. This lets DBManager hand out the proxy before a real implementation is
 * installed.
 */
package com.alibaba.bee;

import java.util.Map;

/**
 * 对统计接口的代理
 */
class DBStatisticInterfaceProxy extends DBStatisticInterface {
  private DBStatisticInterface mDBStatisticInterface = null;

  public DBStatisticInterfaceProxy() {
  }

  /**
   * A replacement, including null, takes effect from the next forwarded call.
   */
  public void setDBStatisticInterface(final DBStatisticInterface statisticInterface) {
    mDBStatisticInterface = statisticInterface;
  }


  @Override
  public void customEvent(String eventName, Map<String, String> params) {
    if (mDBStatisticInterface != null) {
      mDBStatisticInterface.customEvent(eventName, params);
    }
  }

  @Override
  public void trace(String traceTag, String traceKey, String message) {
    if (mDBStatisticInterface != null) {
      mDBStatisticInterface.trace(traceTag, traceKey, message);
    }
  }

  @Override
  public void alarm(boolean success, Map<String, String> params) {
    if (mDBStatisticInterface != null) {
      mDBStatisticInterface.alarm(success, params);
    }
  }
}
