/*
 * Writes error messages to Doraemon trace artifacts under a module path built from a hash of the
 * current user id. getTrace starts a trace on the "TRACE" artifact. getNewTrace starts one on
 * "TRACE2", but only while the flag is on. The trace methods call both, record any non-empty
 * message and end each trace. The on/off flag lives in a TraceState cached by DDAppRuntime, so
 * newTraceOpen and isNewTraceOpen share it, and it reads as off again after the registry is
 * destroyed.
 */
package com.mivano.common.log.wrapper;

import android.text.TextUtils;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.trace.Trace;
import com.mivano.common.util.AppInfoUtil;
import com.mivano.common.util.CommonUtils;

import java.io.File;

public class DoraemonTraceWrapper {
    public static final String MODULE_BAXIA = "baxia";
    public static final String DEFAULT_MODULE = "default";

    /**
     * Holds the new-trace flag. DDAppRuntime creates it through its public no-argument
     * constructor, and onDestroy switches the flag off.
     */
    public static class TraceState implements DDAccountManager {

        public boolean mIsNewTraceOpen;

        public void setNewTraceOpen(boolean open) {
            mIsNewTraceOpen = open;
        }

        @Override
        public void onDestroy() {
            mIsNewTraceOpen = false;
        }

        public boolean isNewTraceOpen() {
            return mIsNewTraceOpen;
        }
    }

    /**
     * Does nothing if DDAppRuntime could not create the TraceState.
     */
    public static void newTraceOpen(boolean open) {
        TraceState manager = (TraceState) DDAppRuntime.getAppRuntime().getManager(TraceState.class);
        if (manager != null) {
            manager.setNewTraceOpen(open);
        }
    }

    public static boolean isNewTraceOpen() {
        TraceState manager = (TraceState) DDAppRuntime.getAppRuntime().getManager(TraceState.class);
        // A TraceState that could not be created reads as off.
        return manager != null && manager.isNewTraceOpen();
    }

    /**
     * Same as getTrace(module, name) with DEFAULT_MODULE as the module.
     */
    @Deprecated
    public static Trace getTrace(final String name) {
        Trace trace = (Trace) Doraemon.getArtifact("TRACE");
        String userId = String.valueOf(AppInfoUtil.getUserId().hashCode());
        if (trace != null) {
            trace.startTrace(name, CommonUtils.getAppendString(userId, File.separator, DEFAULT_MODULE));
        }

        return trace;
    }

    /**
     * Returns a trace that is already started, or null when no "TRACE" artifact exists. The caller
     * must call endTrace on it, as trace() does in its finally blocks.
     */
    public static Trace getTrace(final String module, final String name) {
        Trace trace = (Trace) Doraemon.getArtifact("TRACE");
        // getUserId() must not return null, because hashCode() is called on it directly. The hash
        // can be negative and gives a string such as "-42". It is computed even when the artifact
        // turns out to be missing.
        String userId = String.valueOf(AppInfoUtil.getUserId().hashCode());
        if (trace != null) {
            trace.startTrace(name, CommonUtils.getAppendString(userId, File.separator, module));
        }

        return trace;
    }

    /**
     * Returns null without touching the artifact while the flag is off. Example: module "baxia"
     * and name "login" start "login_new_trace" under module segment "baxia_new_trace", and a null
     * argument becomes plain "new_trace".
     */
    public static Trace getNewTrace(final String module, final String name) {
        if (!isNewTraceOpen()) {
            return null;
        }
        String userId = String.valueOf(AppInfoUtil.getUserId().hashCode());
        Trace trace = (Trace) Doraemon.getArtifact("TRACE2");
        if (trace != null) {
            String newModule = module != null ? module + "_new_trace" : "new_trace";
            String newName = name != null ? name + "_new_trace" : "new_trace";
            trace.startTrace(newName, CommonUtils.getAppendString(userId, File.separator, newModule));
        }
        return trace;
    }

    /**
     * Does nothing for a null or empty module. Each started trace is ended in finally, so an
     * exception from error() still ends the trace before it propagates. The second trace is
     * written only while the flag is on, and getNewTrace checks the flag again.
     */
    public static void trace(String module, String name, String errorMessage) {
        if (Doraemon.getRunningMode() == Doraemon.MODE_DEBUG) {
            // no special handling in debug mode
        }

        if (!TextUtils.isEmpty(module)) {
            Trace trace = null;
            try {
                trace = getTrace(module, name);
                if (trace != null) {
                    if (!TextUtils.isEmpty(errorMessage)) {
                        trace.error(errorMessage);
                    }
                }
            } finally {
                if (trace != null) {
                    trace.endTrace();
                }
            }
            if (isNewTraceOpen()) {
                trace = null;
                try {
                    trace = getNewTrace(module, name);
                    if (trace != null) {
                        if (!TextUtils.isEmpty(errorMessage)) {
                            trace.error(errorMessage);
                        }
                    }
                } finally {
                    if (trace != null) {
                        trace.endTrace();
                    }
                }
            }
        }
    }

    /**
     * Same flow as the three-argument trace, with module also used as the trace name.
     */
    @Deprecated
    public static void trace(String module, String errorMessage) {
        if (Doraemon.getRunningMode() == Doraemon.MODE_DEBUG) {
            // no special handling in debug mode
        }

        if (!TextUtils.isEmpty(module)) {
            Trace trace = null;
            try {
                trace = getTrace(module, module);
                if (trace != null) {
                    if (!TextUtils.isEmpty(errorMessage)) {
                        trace.error(errorMessage);
                    }
                }
            } finally {
                if (trace != null) {
                    trace.endTrace();
                }
            }
            if (isNewTraceOpen()) {
                trace = null;
                try {
                    trace = getNewTrace(module, module);
                    if (trace != null) {
                        if (!TextUtils.isEmpty(errorMessage)) {
                            trace.error(errorMessage);
                        }
                    }
                } finally {
                    if (trace != null) {
                        trace.endTrace();
                    }
                }
            }
        }

    }
}
