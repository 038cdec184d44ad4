/*
 * Sends error, warning and info messages to doraemon Trace under the fixed module "Tixel", opening
 * one trace per message with the caller's tag. Errors go through trace.error and warnings and info
 * through trace.info, with the level letter as the first argument. A throwable adds its stack
 * trace text from LogSupport as a further argument.
 */
package com.taobao.taopai.logging;

import com.alibaba.doraemon.trace.Trace;

import unnamed.TraceUtils;

public class DingTalkLogger implements Logger {
    public static final String MODULE = "Tixel";
    private static final String TAG = "DingtalkLogger";
    private static final String LEVEL_E = "E";
    private static final String LEVEL_W = "W";
    private static final String LEVEL_I = "I";

    /**
     * Logs an initialize event and may throw UnsatisfiedLinkError, which getInstance absorbs.
     */
    public DingTalkLogger() throws UnsatisfiedLinkError {
        TraceUtils.logEvent(MODULE, TAG, "initialize");
    }

    private void error(String level, String tag, String message, Throwable t) {
        // endTrace sits in finally so the trace is closed even if recording the message throws.
        final Trace trace = TraceUtils.startTrace(MODULE, tag);

        try {
            if (t != null) {
                String stackTrace = LogSupport.getStackTrace(t);
                trace.error(level, message, stackTrace);
            } else {
                trace.error(level, message);
            }
        } finally {
            trace.endTrace();
        }
    }

    /**
     * Returns null instead of throwing when construction fails with any Throwable, so callers must
     * check for null.
     */
    public static DingTalkLogger getInstance() {
        try {
            return new DingTalkLogger();
        } catch (Throwable err) {
        }
        return null;
    }

    private void info(String level, String tag, String message, Throwable t) {
        final Trace trace = TraceUtils.startTrace(MODULE, tag);

        try {
            if (t != null) {
                String stackTrace = LogSupport.getStackTrace(t);
                trace.info(new String[]{level, message, stackTrace});
            } else {
                trace.info(new String[]{level, message});
            }
        } finally {
            trace.endTrace();
        }
    }

    @Override
    public void d(String tag, String message, Throwable t) {
    }

    @Override
    public void e(String tag, String message, Throwable t) {
        error(LEVEL_E, tag, message, t);
    }

    @Override
    public void i(String tag, String message, Throwable t) {
        info(LEVEL_I, tag, message, t);
    }

    @Override
    public void v(String tag, String message, Throwable t) {

    }

    @Override
    public void w(String tag, String message, Throwable t) {
        // Warnings take the same info path and differ only by the W level letter.
        info(LEVEL_W, tag, message, t);
    }
}
