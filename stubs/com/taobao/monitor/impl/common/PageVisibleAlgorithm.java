// Stands in for the APM SDK (com.taobao.monitor, not served): no APM runs here.

package com.taobao.monitor.impl.common;

public class PageVisibleAlgorithm {
    public static final int CANVAS = 0;
    public static final int SHADOW = 1;
}
