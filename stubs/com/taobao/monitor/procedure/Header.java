// Stands in for the APM SDK (com.taobao.monitor, not served): no APM runs here.

package com.taobao.monitor.procedure;

/** The app fields the APM SDK adds to its records; it is given none here. */
public class Header {
    public static String appId;
    public static String appKey;
    public static String appVersion;
}
