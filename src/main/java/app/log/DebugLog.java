/*
 * Keeps process-wide logging switches that init sets once from the app's debuggable flag; logError
 * writes to the Android error log only when they are on.
 */
package app.log;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

public class DebugLog {
    public static int logLevel = 0;
    public static boolean loggingEnabled = false;
    public static boolean debuggable = false;

    public static boolean initialized = false;

    public static void init(Context context) {
        // A null context leaves initialized false, so a later call can still set the switches.
        if (!initialized && context != null) {
            if ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                logLevel = Log.WARN;
                debuggable = true;
                loggingEnabled = true;
            }
            initialized = true;
        }
    }

    public static void trace(String tag, String message) {
    }

    public static void logError(String tag, String message) {
        if (loggingEnabled) {
            Log.e(tag, message == null ? "" : message);
        }
    }
}
