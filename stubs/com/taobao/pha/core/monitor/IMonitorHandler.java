// Stands in for the PHA SDK (com.taobao.pha, not served): the monitoring it asks of the app.
package com.taobao.pha.core.monitor;

import androidx.fragment.app.Fragment;

import java.util.Map;

public interface IMonitorHandler {
    void reportAlarmSuccess(String module, String pointer, String args);

    void reportAlarmFail(String module, String pointer, String args, String errorCode, String errorMsg);

    void reportCount(String module, String pointer, String message, double value);

    void reportMeasure(String module, String pointer, Map<String, String> dimensionMap, Map<String, Double> measureMap);

    void reportStage(String pointer, Map<String, Object> propertyMap, long timestamp, Fragment targetFragment);

    void reportLoadTime(long loadDuration, String url);
}
