// Stands in for the app monitor SDK's AppMonitor (com.alibaba.mtl, not served): alarms, counters
// and statistics of monitoring points. No monitor server is here, so nothing is sent.
package com.alibaba.mtl.appmonitor;

import com.alibaba.mtl.appmonitor.model.DimensionSet;
import com.alibaba.mtl.appmonitor.model.DimensionValueSet;
import com.alibaba.mtl.appmonitor.model.MeasureSet;
import com.alibaba.mtl.appmonitor.model.MeasureValueSet;

public class AppMonitor {
    public static void enableLog(boolean enable) {
    }

    public static void setSampling(int sampling) {
    }

    public static void setStatisticsInterval(int seconds) {
    }

    public static void register(String module, String monitorPoint, MeasureSet measures, DimensionSet dimensions) {
    }

    public static class Alarm {
        public static void commitSuccess(String module, String monitorPoint, String arg) {
        }

        public static void commitFail(String module, String monitorPoint, String errorCode, String errorMsg) {
        }

        public static void commitFail(String module, String monitorPoint, String arg, String errorCode, String errorMsg) {
        }
    }

    public static class Counter {
        public static void commit(String module, String monitorPoint, String arg, double value) {
        }
    }

    public static class Stat {
        public static void commit(String module, String monitorPoint, DimensionValueSet dimensions, MeasureValueSet measures) {
        }
    }
}
