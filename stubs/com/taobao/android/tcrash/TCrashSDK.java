// Stand-in for the TCrash SDK, which Maven Central doesn't serve: there is no crash server here, so
// it keeps the crash headers and, for Java crashes, asks its listeners for their facts and logs
// them before handing the crash on to the handler that was installed before it.
package com.taobao.android.tcrash;

import android.util.Log;

import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class TCrashSDK {
    private static final TCrashSDK INSTANCE = new TCrashSDK();
    private final CopyOnWriteArrayList<JvmUncaughtCrashListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<UncaughtCrashType, CrashCaughtHeader> headers = new EnumMap<>(UncaughtCrashType.class);
    private boolean installed;

    public static TCrashSDK instance() {
        return INSTANCE;
    }

    public synchronized CrashCaughtHeader getCrashCaughtHeaderByType(UncaughtCrashType type) {
        CrashCaughtHeader header = headers.get(type);
        if (header == null) {
            header = new CrashCaughtHeader();
            headers.put(type, header);
        }
        return header;
    }

    public CrashCaughtHeader getCrashCaughtHeader() {
        return getCrashCaughtHeaderByType(UncaughtCrashType.ALL);
    }

    public synchronized void addJvmUncaughtCrashListener(JvmUncaughtCrashListener listener) {
        listeners.add(listener);
        if (installed) {
            return;
        }
        installed = true;
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            for (JvmUncaughtCrashListener l : listeners) {
                try {
                    Map<String, Object> facts = l.onJvmUncaughtCrash(thread, throwable);
                    Log.e("TCrashSDK", "crash facts: " + facts);
                } catch (Throwable ignored) {
                }
            }
            if (previous != null) {
                previous.uncaughtException(thread, throwable);
            }
        });
    }
}
