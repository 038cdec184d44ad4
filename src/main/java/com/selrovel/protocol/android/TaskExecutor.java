/*
 * Schedules each task to run once after its delay, on one daemon thread, so tasks run one at a
 * time. The pending map keeps each task's future until the task fires or is removed. remove
 * cancels a waiting task, while stop leaves it scheduled but makes it skip its body when it fires.
 */
package com.selrovel.protocol.android;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * Runs named tasks, each after its delay, one at a time on the executor's own thread. A task
 * still waiting can be removed, or stopped so that it does not run.
 */
public class TaskExecutor {
    private final ScheduledExecutorService executor;
    private final Map<Task, ScheduledFuture<?>> pending = new ConcurrentHashMap<Task, ScheduledFuture<?>>();

    public TaskExecutor(final String name) {
        executor = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, name);
                // A daemon thread, so it does not keep the process alive.
                thread.setDaemon(true);
                return thread;
            }
        });
    }

    public void execute(final Task task) {
        synchronized (pending) {
            // Executing the same task again replaces its entry, so remove then cancels only the
            // latest scheduling.
            pending.put(task, executor.schedule(new Runnable() {
                @Override
                public void run() {
                    synchronized (pending) {
                        // The entry is dropped as the task fires, so a later remove finds nothing;
                        // only a stop set before the check below prevents the run.
                        pending.remove(task);
                    }
                    if (!task.isStopped()) {
                        task.run();
                    }
                }
            }, task.getDelay(), TimeUnit.MILLISECONDS));
        }
    }

    public void remove(Task task) {
        ScheduledFuture<?> future = pending.remove(task);
        if (future != null) {
            // Passing false lets a task that is already running finish; only a waiting one is
            // cancelled.
            future.cancel(false);
        }
    }

    public abstract static class Task implements Runnable {
        private final String name;
        private final long delay;
        /**
         * Volatile, so a stop called from another thread is seen by the executor thread.
         */
        private volatile boolean stopped;

        public Task(String name, long delay) {
            this.name = name;
            this.delay = delay;
        }

        public String getName() {
            return name;
        }

        public long getDelay() {
            return delay;
        }

        public void stop() {
            stopped = true;
        }

        public boolean isStopped() {
            return stopped;
        }
    }
}
