/*
 * Host-supplied boolean switches, looked up per database with a default supplied by the caller.
 */
package com.alibaba.bee;

/**
 * 配置控制开关接口：name 为数据库名，key 为开关名
 */
public abstract class DBConfigInterface {

  public abstract boolean getBooleanValue(String name, String key, boolean defaultValue);
}
