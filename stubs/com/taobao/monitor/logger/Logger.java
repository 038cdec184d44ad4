// Stands in for the APM SDK (com.taobao.monitor, not served): no APM runs here.

package com.taobao.monitor.logger;

public class Logger {
    private static volatile boolean debug;

    public static void setDebug(boolean enable) {
        debug = enable;
    }

    public static boolean isDebug() {
        return debug;
    }
}
