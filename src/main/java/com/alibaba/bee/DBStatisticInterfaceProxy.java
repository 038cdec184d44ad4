package com.alibaba.bee;

import java.util.Map;

/**
 * 对统计接口的代理
 */
class DBStatisticInterfaceProxy extends DBStatisticInterface {
  /**
   * With no delegate, customEvent, trace and alarm are dropped silently. Setting null again turns
   * forwarding off.
   */
  private DBStatisticInterface mDBStatisticInterface = null;

  public DBStatisticInterfaceProxy() {
  }

  public void setDBStatisticInterface(final DBStatisticInterface statisticInterface) {
    mDBStatisticInterface = statisticInterface;
  }


  @Override
  public void customEvent(String s, Map<String, String> map) {
    if (mDBStatisticInterface != null) {
      mDBStatisticInterface.customEvent(s, map);
    }
  }

  @Override
  public void trace(String s, String s1, String s2) {
    if (mDBStatisticInterface != null) {
      mDBStatisticInterface.trace(s, s1, s2);
    }
  }

  @Override
  public void alarm(boolean b, Map<String, String> map) {
    if (mDBStatisticInterface != null) {
      mDBStatisticInterface.alarm(b, map);
    }
  }
}
