// Stand-in for the doraemon thread pool, which Maven Central doesn't serve: named groups of
// worker threads, each running at most its set number of tasks at once. The group and priority
// chosen last apply to the next start(). A ThreadMonitorTask started here is told of each task.
package com.alibaba.doraemon.threadpool;

import com.alibaba.doraemon.Priority;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class Thread {

    public static final String DEFAULT_GROUP = "default";

    private static final Map<String, ThreadPoolExecutor> sGroups = new HashMap<>();

    private static final List<Monitor> sMonitors = new CopyOnWriteArrayList<>();

    private String mGroup = DEFAULT_GROUP;

    private Priority mPriority = Priority.NORMAL;

    public synchronized void addThread2Group(String group) {
        mGroup = group == null ? DEFAULT_GROUP : group;
    }

    public synchronized void setGroupConcurrents(int concurrents) {
        int size = Math.max(1, concurrents);
        ThreadPoolExecutor executor = group(mGroup);
        if (size > executor.getMaximumPoolSize()) {
            executor.setMaximumPoolSize(size);
            executor.setCorePoolSize(size);
        } else {
            executor.setCorePoolSize(size);
            executor.setMaximumPoolSize(size);
        }
    }

    public synchronized void setPriority(Priority priority) {
        mPriority = priority;
    }

    public synchronized void start(final Runnable runnable) {
        final int threadPriority = mPriority == Priority.IMMEDIATE || mPriority == Priority.HIGH
                ? java.lang.Thread.NORM_PRIORITY + 1 : java.lang.Thread.NORM_PRIORITY;
        final String group = mGroup;
        for (Monitor monitor : sMonitors) {
            if (monitor.watches(group)) {
                monitor.mTask.onThreadStart(runnable, group);
            }
        }
        group(group).execute(new Runnable() {
            @Override
            public void run() {
                java.lang.Thread.currentThread().setPriority(threadPriority);
                for (Monitor monitor : sMonitors) {
                    if (monitor.watches(group)) {
                        monitor.mTask.onBeforeThreadExecute(runnable, group);
                    }
                }
                try {
                    runnable.run();
                } finally {
                    for (Monitor monitor : sMonitors) {
                        if (monitor.watches(group)) {
                            monitor.mTask.onAfterThreadExecute(runnable, group);
                        }
                    }
                }
            }
        });
    }

    /**
     * Starts a monitor: it watches the tasks started afterwards in the given group, or in every group
     * when group is null.
     */
    public void start(ThreadMonitorTask monitorTask, String group) {
        sMonitors.add(new Monitor(monitorTask, group));
    }

    private static ThreadPoolExecutor group(String name) {
        synchronized (sGroups) {
            ThreadPoolExecutor executor = sGroups.get(name);
            if (executor == null) {
                executor = new ThreadPoolExecutor(1, 1, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
                executor.allowCoreThreadTimeOut(true);
                sGroups.put(name, executor);
            }
            return executor;
        }
    }

    private static class Monitor {
        final ThreadMonitorTask mTask;
        final String mGroup;

        Monitor(ThreadMonitorTask task, String group) {
            mTask = task;
            mGroup = group;
        }

        boolean watches(String group) {
            return mGroup == null || mGroup.equals(group);
        }
    }
}
