// Stand-in for the Doraemon SDK's task runner, which Maven Central doesn't serve: one shared
// background scheduler for delayed work.
package com.alibaba.doraemon.impl.threadpool;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class TaskRunnerFactory {
    private static final ScheduledExecutorService RUNNER = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "doraemon-task-runner");
        thread.setDaemon(true);
        return thread;
    });

    public static ScheduledExecutorService getRunner() {
        return RUNNER;
    }
}
