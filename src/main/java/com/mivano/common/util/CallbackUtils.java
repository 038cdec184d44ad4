package com.mivano.common.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Delivers a Callback's outcome on the main thread; a null callback is skipped.
 */
public class CallbackUtils {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private static void runOnUiThread(Runnable action) {
        // Already on the main thread: run at once; otherwise post to it.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            action.run();
        } else {
            HANDLER.post(action);
        }
    }

    public static void onException(final Callback<?> callback, final String code, final String reason) {
        if (callback == null) {
            return;
        }
        runOnUiThread(() -> callback.onException(code, reason));
    }

    public static <T> void onSuccess(final Callback<T> callback, final T result) {
        if (callback == null) {
            return;
        }
        runOnUiThread(() -> callback.onSuccess(result));
    }
}
