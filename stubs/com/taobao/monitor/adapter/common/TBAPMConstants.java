// Stands in for the APM SDK (com.taobao.monitor, not served): no APM runs here.

package com.taobao.monitor.adapter.common;

import com.taobao.monitor.impl.common.PageVisibleAlgorithm;

public class TBAPMConstants {
    public static PageVisibleAlgorithm defaultPageVisibleAlgorithm = PageVisibleAlgorithm.CANVAS;
    public static boolean needDatahub;
    public static boolean needLaunchVisibleCalculateChange;
    public static boolean needTBExecutor = true;
    public static boolean needUpdateData;
    public static boolean needUpdateDataByUT;
    public static boolean needUpdatePageData;
}
