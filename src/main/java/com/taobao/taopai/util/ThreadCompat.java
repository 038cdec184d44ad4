package com.taobao.taopai.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;

import com.taobao.taopai.exception.CalledFromWrongThreadException;

/**
 * Thread checks and handler helpers.
 */
public class ThreadCompat {

    /** Throws unless the caller runs on the looper's thread. */
    public static void threadGuard(Looper looper) {
        if (looper.getThread() != Thread.currentThread()) {
            throw new CalledFromWrongThreadException();
        }
    }

    public static void threadGuard(Handler handler) {
        threadGuard(handler.getLooper());
    }

    public static void threadGuard(Thread thread) {
        if (thread != Thread.currentThread()) {
            throw new CalledFromWrongThreadException();
        }
    }

    public static boolean isCurrentThread(Handler handler) {
        return handler.getLooper().getThread() == Thread.currentThread();
    }

    /** Posts runnable under token, so that removeCallbacksAndMessages(token) takes it back. */
    public static boolean post(Handler handler, Runnable runnable, Object token) {
        return handler.postAtTime(runnable, token, SystemClock.uptimeMillis());
    }

    /** Lets the thread finish the messages it has, then stops it; null is ignored. */
    public static void quitSafely(HandlerThread thread) {
        if (thread != null) {
            thread.quitSafely();
        }
    }
}
