// Stands in for the APM SDK (com.taobao.monitor, not served): no APM runs here.

package com.taobao.monitor.adapter.common;

public class TBAPMConstants {
    public static int defaultPageVisibleAlgorithm;
    public static boolean needTBExecutor = true;
}
