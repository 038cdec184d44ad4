package unnamed;

import com.alibaba.doraemon.trace.Trace;
import com.mivano.common.log.wrapper.DoraemonTraceWrapper;

/**
 * Traces of a module through the Doraemon trace.
 */
public class TraceUtils {

    /** Starts a trace of the module under the tag; null when no trace is available. */
    public static Trace startTrace(String module, String tag) {
        return DoraemonTraceWrapper.getTrace(module, tag);
    }

    /** Logs one event as a trace of its own. */
    public static void logEvent(String module, String tag, String message) {
        Trace trace = startTrace(module, tag);
        if (trace == null) {
            return;
        }
        try {
            trace.info(message);
        } finally {
            trace.endTrace();
        }
    }
}
