// Stands in for the device-id SDK's logger (com.ta.audid, not served).
package com.ta.audid.utils;

public class UtdidLogger {
    private static volatile boolean debug;

    public static void setDebug(boolean enable) {
        debug = enable;
    }

    public static boolean isDebug() {
        return debug;
    }
}
