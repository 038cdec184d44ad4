/*
 * Turns a failed database operation into an alarm. The names, the encryption flag and the
 * exception details go to the host's statistics interface.
 */
package com.alibaba.bee;

import com.alibaba.bee.impl.DBAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * 数据库操作异常上报：通过统计接口报警
 */
public class ExceptionUtils {

  private ExceptionUtils() {
  }

  public static void exceptionMonitor(String databaseName, String tableName, DBAdapter adapter, Throwable e) {
    Map<String, String> params = new HashMap<>();
    params.put("dbName", databaseName);
    params.put("tableName", tableName);
    // A null adapter reports crypt as false.
    params.put("crypt", String.valueOf(adapter != null && adapter.isSafe()));
    params.put("exception", e.getClass().getName());
    params.put("message", e.getMessage());
    // Sent with success false; this does nothing unless the host overrides alarm.
    DBManager.getInstance().getDBStatisticInterface().alarm(false, params);
  }
}
