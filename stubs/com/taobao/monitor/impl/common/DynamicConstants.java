// Stands in for the APM SDK (com.taobao.monitor, not served): no APM runs here.

package com.taobao.monitor.impl.common;

public class DynamicConstants {
    public static boolean needShadowAlgorithm;
}
