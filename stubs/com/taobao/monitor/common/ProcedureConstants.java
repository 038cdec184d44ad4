// Stands in for the APM SDK (com.taobao.monitor, not served): no APM runs here.

package com.taobao.monitor.common;

public class ProcedureConstants {
    public static boolean needCopyParamMap;
}
