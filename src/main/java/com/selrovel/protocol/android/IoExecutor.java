/*
 * Runs submitted tasks on a cached thread pool, which starts threads on demand and reuses idle
 * ones; each thread is named after the pool plus a running count.
 */
package com.selrovel.protocol.android;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs named I/O tasks on a pool of threads, each thread named after its pool.
 */
public class IoExecutor {
    private final ExecutorService executor;

    public IoExecutor(final String name) {
        final AtomicInteger count = new AtomicInteger();
        executor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                // The counter is shared by every thread this factory makes, so with name "io" the
                // threads are "io-1", "io-2" and so on.
                return new Thread(r, name + "-" + count.incrementAndGet());
            }
        });
    }

    public void submit(Task task) {
        executor.execute(task);
    }

    public abstract static class Task implements Runnable {
        private final String name;

        public Task(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
