package com.mivano.databox.scan.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The scan page's worker pool: opened when the page is created, closed when it is destroyed.
 */
public class ScanExecutor {

    private static ExecutorService sExecutor;

    public static synchronized void open() {
        if (sExecutor == null || sExecutor.isShutdown()) {
            sExecutor = Executors.newSingleThreadExecutor();
        }
    }

    public static synchronized void execute(Runnable runnable) {
        open();
        sExecutor.execute(runnable);
    }

    public static synchronized void close() {
        if (sExecutor != null) {
            sExecutor.shutdownNow();
            sExecutor = null;
        }
    }
}
