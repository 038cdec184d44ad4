// Stands in for the Youku network SDK's executors, not served: a cached pool for calls and one scheduler for their
// deadlines.
package com.youku.network;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class TaskExecutor {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final ScheduledExecutorService SCHEDULED = Executors.newSingleThreadScheduledExecutor();

    public static ExecutorService executor() {
        return EXECUTOR;
    }

    public static ScheduledExecutorService scheduledExecutor() {
        return SCHEDULED;
    }
}
