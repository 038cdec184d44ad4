package com.alibaba.wukong;

import android.annotation.TargetApi;
import android.os.Handler;
import android.os.Looper;

public class CallbackUtils {
    /**
     * Handler bound to the main looper, used to post callbacks to the UI thread.
     */
    public static Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Execute tasks on the UI thread.
     *
     * @param action Runnable object to execute
     */
    @TargetApi(3)
    public static void runOnUiThread(Runnable action) {
        // Already on the main thread: run inline, so the callback finishes before this returns.
        // Otherwise it is queued and runs later.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            action.run();
        } else {
            mHandler.post(action);
        }
    }
    
    /**
     * Executing `onException` callback on the UI thread
     *
     * @param callback `Callback` object, may be null
     * @param code String error code
     * @param reason String error reason
     */
    public static void onException(final Callback<?> callback, final String code, final String reason) {
        // A null callback is dropped without posting anything.
        if (callback == null) {
            return;
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.onException(code, reason);
            }
        });
    }

    /**
     * Execute the onSuccess callback function on the UI thread
     *
     * @param callback Callback object instance, the type of the parameter is specified by the generic T
     * @param object The successful input parameter, the type is generic
     * @param <T> Generic T, the type of object. 
     */
    public static <T> void onSuccess(final Callback<T> callback, final T object) {
        // A null callback is dropped without posting anything.
        if (callback == null) {
            return;
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(object);
            }
        });
    }
}
