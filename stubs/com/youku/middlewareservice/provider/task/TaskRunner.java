// Stands in for the Youku task runner's group API, not served: runs on the same group pools as AuthServiceImpl.
package com.youku.middlewareservice.provider.task;

public class TaskRunner {
    public static void initTaskGroup(String key, int poolSize) {
        AuthServiceImpl.initGroup(key, poolSize);
    }

    public static void runTask(String key, String taskName, TaskType taskType, Priority priority, Runnable runnable) {
        AuthServiceImpl.submit(key, taskName, taskType, priority, runnable);
    }
}
