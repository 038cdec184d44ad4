// Stands in for the UC web-view core's start-up tracer (com.uc.webview.export.internal.uc.startup), not served:
// keeps the time of each mark.
package com.uc.webview.export.internal.uc.startup;

import android.os.SystemClock;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StartupTracer {
    private static final Map<Integer, Long> MARKS = new ConcurrentHashMap<>();

    public static void mark(int id) {
        MARKS.put(id, SystemClock.uptimeMillis());
    }
}
