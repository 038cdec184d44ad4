// Stands in for the Youku task runner, not served: each group is a scheduled thread pool, and tasks run there under their names (delays in milliseconds).
package com.youku.middlewareservice.provider.task;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Tasks run on one ScheduledThreadPoolExecutor per group, made with one thread on first use when
 * no size was set. TaskType and Priority are ignored, and period is used only for FIXED_DELAY. A
 * reused task name replaces the kept future, so cancelTask reaches only the latest task.
 */
public class AuthServiceImpl {
    private static final Map<String, ScheduledThreadPoolExecutor> GROUPS = new HashMap<>();
    private static final Map<String, Future<?>> TASKS = new HashMap<>();

    public static synchronized void setThreadPoolSize(String group, int size) {
        ScheduledThreadPoolExecutor pool = GROUPS.get(group);
        if (pool == null) {
            GROUPS.put(group, new ScheduledThreadPoolExecutor(Math.max(1, size)));
        } else {
            pool.setCorePoolSize(Math.max(1, size));
        }
    }

    public static void createGroup(String group, int size) {
        setThreadPoolSize(group, size);
    }

    public static void initGroup(String group, int size) {
        setThreadPoolSize(group, size);
    }

    private static synchronized ScheduledThreadPoolExecutor group(String group) {
        ScheduledThreadPoolExecutor pool = GROUPS.get(group);
        if (pool == null) {
            pool = new ScheduledThreadPoolExecutor(1);
            GROUPS.put(group, pool);
        }
        return pool;
    }

    private static synchronized void keep(String taskName, Future<?> future) {
        TASKS.put(taskName, future);
    }

    public static void submit(String group, String taskName, TaskType type, Priority priority, Runnable task) {
        keep(taskName, group(group).submit(task));
    }

    public static void submitTask(String group, String taskName, TaskType type, Priority priority, Runnable task) {
        submit(group, taskName, type, priority, task);
    }

    public static void addTask(String group, String taskName, TaskType type, Priority priority, Runnable task) {
        submit(group, taskName, type, priority, task);
    }

    public static void execute(String group, String taskName, TaskType type, Priority priority, Runnable task) {
        submit(group, taskName, type, priority, task);
    }

    public static void schedule(String group, String taskName, long delay, long period, DelayType delayType, TaskType type, Priority priority, Runnable task) {
        ScheduledThreadPoolExecutor pool = group(group);
        Future<?> future = delayType == DelayType.FIXED_DELAY
                ? pool.scheduleWithFixedDelay(task, delay, period, TimeUnit.MILLISECONDS)
                : pool.schedule(task, delay, TimeUnit.MILLISECONDS);
        keep(taskName, future);
    }

    public static void scheduleTask(String group, String taskName, long delay, long period, DelayType delayType, TaskType type, Priority priority, Runnable task) {
        schedule(group, taskName, delay, period, delayType, type, priority, task);
    }

    public static synchronized void cancelTask(String taskName) {
        Future<?> future = TASKS.remove(taskName);
        if (future != null) {
            future.cancel(false);
        }
    }

    public static void removeTask(String taskName, int flag) {
        cancelTask(taskName);
    }
}
