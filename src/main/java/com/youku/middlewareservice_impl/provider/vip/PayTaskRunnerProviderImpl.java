/*
 * Passes pay task scheduling straight through to the static TaskRunner. initTaskGroup sizes a pool
 * under a key, and runTask submits a runnable under that key with a task type and a priority.
 */
package com.youku.middlewareservice_impl.provider.vip;

import com.youku.middlewareservice.provider.task.Priority;
import com.youku.middlewareservice.provider.task.TaskType;
import com.youku.middlewareservice.provider.task.TaskRunner;
import com.youku.middlewareservice.provider.vip.PayTaskRunnerProvider;

public class PayTaskRunnerProviderImpl implements PayTaskRunnerProvider {

    public void runTask(String key, String taskName, TaskType taskType, Priority priority, Runnable runnable) {
        TaskRunner.runTask(key, taskName, taskType, priority, runnable);
    }

    public void initTaskGroup(String key, int poolSize) {
        TaskRunner.initTaskGroup(key, poolSize);
    }
}
