// Stands in for the update SDK (com.taobao.update, not served): there is no update service here, so
// no update is ever found.

package com.taobao.update.framework;

import android.content.Context;

import com.taobao.update.Config;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class UpdateRuntime {
    public static String processName;
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public static void init(Context context, Config config) {
    }

    /** Runs the SDK's work off the calling thread, one task after another. */
    public static void execute(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }
}
