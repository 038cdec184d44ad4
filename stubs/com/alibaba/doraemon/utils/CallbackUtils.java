// Stand-in for the Doraemon SDK's callback helpers, which Maven Central doesn't serve.
package com.alibaba.doraemon.utils;

import android.os.Handler;
import android.os.Looper;

public class CallbackUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Runs the task on the main thread: at once when already there, else posted. */
    public static void runOnUiThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }
}
