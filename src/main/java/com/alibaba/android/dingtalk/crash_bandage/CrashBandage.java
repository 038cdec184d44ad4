/*
 * Replaces the process default uncaught-exception handler with one that asks the business
 * ExceptionHandler whether to keep each exception. install must run first, because it sets the
 * static handlers that onUncaughtException reads. Exceptions the business side does not keep go to
 * the handler that was the default before. A kept exception ends its thread, except on the main
 * thread, which instead runs the looper again in airbag mode and never leaves it.
 */
package com.alibaba.android.dingtalk.crash_bandage;

import android.app.Application;
import android.os.Looper;

/**
 * 崩溃绷带：业务方拦截的异常不再让进程退出；主线程上的被拦截异常让主线程进入气囊模式，
 * 之后主线程的消息循环在异常后继续运行
 */
public class CrashBandage {

    public static ExceptionHandler sExceptionHandler;

    public static Thread.UncaughtExceptionHandler sDefaultHandler;

    public static boolean sInAirbagMode;

    public static synchronized void install(Application application, ExceptionHandler handler) {
        // Null arguments are ignored, and so is any call after a successful install. A disabled
        // install leaves sExceptionHandler null, so a later call tries again.
        if (application == null || handler == null || sExceptionHandler != null) {
            return;
        }
        // The context is stored even when the bandage then turns out to be disabled.
        CrashBandageContext.setContext(application);
        if (CBDisableModeManager.needDisable(handler)) {
            CBLog.log("install: disabled");
            return;
        }
        sExceptionHandler = handler;
        // Saved before it is replaced, so exceptions that are not intercepted still reach the
        // earlier handler.
        sDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                onUncaughtException(thread, throwable);
            }
        });
        CBLog.log("install: done");
    }

    public static void onUncaughtException(Thread thread, Throwable throwable) {
        boolean intercept = false;
        try {
            // If the business handler throws, intercept stays false and the exception goes to the
            // previous handler.
            intercept = sExceptionHandler.onUncaughtExceptionHappened(thread, throwable);
        } catch (Throwable e) {
            CBLog.log(e.getLocalizedMessage(), e);
        }
        if (!intercept) {
            if (sDefaultHandler != null) {
                sDefaultHandler.uncaughtException(thread, throwable);
            }
            return;
        }
        // 其他线程被拦截后就此结束；主线程则重新进入消息循环
        if (thread == Looper.getMainLooper().getThread()) {
            // Runs on the dying main thread inside the uncaught handler; from here the thread's
            // stack never unwinds.
            enterAirbagMode();
        }
    }

    /**
     * 主线程在气囊模式下继续消息循环，循环中的异常交给业务方，并计入禁用统计
     */
    public static void enterAirbagMode() {
        // The flag is never reset, so airbag mode is entered at most once per process.
        if (sInAirbagMode) {
            return;
        }
        sInAirbagMode = true;
        sExceptionHandler.onEnterAirbagMode();
        // A throw out of Looper.loop is reported and the loop starts again; a normal return also
        // loops, so this method never returns.
        while (true) {
            try {
                Looper.loop();
            } catch (Throwable throwable) {
                sExceptionHandler.onBandageExceptionHappened(throwable);
                // Each exception caught here counts toward disabling the bandage.
                CBDisableModeManager.onSecondCrash(sExceptionHandler);
            }
        }
    }
}
