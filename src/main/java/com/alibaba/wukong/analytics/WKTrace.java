/*
 * Wraps a Trace that may be null, as TraceUtils.startTrace passes when the artifact is missing;
 * each method then does nothing, and wrapRunnable returns its argument unchanged. info(String)
 * records with once set to true, and bridgeTo goes through the two-string info call.
 */
package com.alibaba.wukong.analytics;

import com.alibaba.doraemon.trace.Trace;

public class WKTrace {
    public Trace mTrace;

    public WKTrace(Trace trace) {
        mTrace = trace;
    }

    public void info(String message) {
        if (mTrace != null)
        mTrace.info(true, message);
    }

    public void info(boolean once, String message) {
        if (mTrace != null)
        mTrace.info(once, message);
    }

    public void error(String message) {
        if (mTrace != null)
        mTrace.error(message);
    }

    public void bridgeTo(String fromUuid, String toUuid) {
        if (mTrace != null)
        mTrace.info(fromUuid, toUuid);
    }

    public void endTrace() {
        if (mTrace != null)
        mTrace.endTrace();
    }

    public Runnable wrapRunnable(Runnable runnable) {
        return mTrace != null ? mTrace.wrapRunnable(runnable) : runnable;
    }
}
