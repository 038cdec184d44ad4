package unnamed;

import android.util.Log;

/**
 * Trace log lines of a module, with the trace they belong to.
 */
public class TraceLogger {

    public static void error(String module, String traceId, String message) {
        Log.e(module, traceId == null ? message : traceId + " " + message);
    }
}
