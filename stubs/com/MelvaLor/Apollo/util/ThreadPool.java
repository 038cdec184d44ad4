// Stands in for the Apollo player SDK's thread pool (com.MelvaLor.Apollo.util), not served: one cached pool.
package com.MelvaLor.Apollo.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPool {
    private static final ExecutorService CACHED = Executors.newCachedThreadPool();

    public static ExecutorService getCachedThreadExecutorService() {
        return CACHED;
    }
}
