// Stands in for the APM SDK (com.taobao.monitor, not served): logs what the APM decides when its
// debug log is on.

package com.taobao.monitor.logger;

import android.util.Log;

import java.util.Arrays;

public class DataLoggerUtils {

    public static void log(String tag, Object... values) {
        if (Logger.isDebug()) {
            Log.d(tag, Arrays.toString(values));
        }
    }
}
