/*
 * Forwards getBooleanValue to a replaceable DBConfigInterface and returns the caller's default
 * until one is set, so holders of the proxy need no null check.
 */
package com.alibaba.bee;

/**
 * 对配置接口的代理
 */
public class DBConfigInterfaceProxy extends DBConfigInterface {
  private DBConfigInterface mDBConfigInterface = null;
  public DBConfigInterfaceProxy() {
  }

  public void setDBConfigInterface(DBConfigInterface configInterface) {
    mDBConfigInterface = configInterface;
  }

  @Override
  public boolean getBooleanValue(String name, String key, boolean defaultValue) {
    if (mDBConfigInterface != null) {
      return mDBConfigInterface.getBooleanValue(name, key, defaultValue);
    }
    return defaultValue;
  }
}
