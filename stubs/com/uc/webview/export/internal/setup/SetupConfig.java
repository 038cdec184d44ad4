// Stands in for the UC web-view core's setup framework (com.uc.webview.export.internal.setup), not served. The
// kernel it sets up is not here: the setup stages, and a launcher that runs a stage's task and hands the task to
// the stage's callback.
package com.uc.webview.export.internal.setup;

import android.webkit.ValueCallback;

public class SetupConfig {
    private static final SetupConfig INSTANCE = new SetupConfig();

    public static class StageGroup {
        public static final int id = 0;
    }

    public enum Stage {
        CHECK_VERSION,
        CHECK_OLD_KERNEL,
        CHECK_SO,
        CHECK_PAK,
        VERIFY_CORE_JAR,
        VERIFY_SDK_SHELL,
        LOAD_SDK_SHELL
    }

    public static SetupConfig get() {
        return INSTANCE;
    }

    public class StepLauncher implements Runnable {
        private final Runnable task;
        private final ValueCallback<Object> callback;

        public StepLauncher(Runnable task, ValueCallback<Object> callback) {
            this.task = task;
            this.callback = callback;
        }

        @Override
        public void run() {
            task.run();
            if (callback != null) {
                callback.onReceiveValue(task);
            }
        }
    }
}
