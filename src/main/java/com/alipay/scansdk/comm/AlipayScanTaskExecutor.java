/*
 * Runs SDK background work one task at a time on a single worker thread, which is created lazily
 * and shared through a double-checked singleton. Tasks given to execute run in the order they are
 * submitted. close shuts that worker down and clears the singleton, so the next getInstance builds
 * a fresh executor.
 */
package com.alipay.scansdk.comm;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * <p>
 * 线程控制
 */

public class AlipayScanTaskExecutor {

    public static final String TAG = "AlipayScanTaskExecutor";

    public static volatile AlipayScanTaskExecutor mInstance;

    public ExecutorService executor;


    public static AlipayScanTaskExecutor getInstance() {
        // The volatile field is read once into a local, so the fast path skips the lock and
        // returns the same reference it checked.
        AlipayScanTaskExecutor instance = mInstance;
        if (null == instance) {
            synchronized (AlipayScanTaskExecutor.class) {
                if (null == mInstance) {
                    mInstance = new AlipayScanTaskExecutor();
                }
                instance = mInstance;
            }
        }
        return instance;
    }

    private AlipayScanTaskExecutor() {
        ThreadFactory namedThreadFactory = new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread t = new Thread(null, runnable, "AlipayScanTask");
                t.setPriority(Thread.MAX_PRIORITY);
                return t;
            }
        };
        // With only one thread, submitted tasks never run at the same time as each other.
        executor = Executors.newSingleThreadExecutor(namedThreadFactory);
    }

    public void execute(Runnable r) {
        if (null != executor) {
            try {
                // A task refused by the executor, for example after close on an instance a caller
                // still holds, is logged and dropped instead of being thrown.
                executor.execute(r);
            } catch (Exception e) {
                AlipayScanSdkLogger.e(TAG, "execute error:" + e.getMessage());
            }
        }
    }

    public void close() {
        synchronized (AlipayScanTaskExecutor.class) {
            if (null != mInstance) {
                if (null != mInstance.executor && !mInstance.executor.isShutdown() && !mInstance.executor.isTerminated()) {
                    // shutdown lets tasks already queued finish but refuses any new ones.
                    mInstance.executor.shutdown();
                }
                mInstance = null;
            }
        }
    }

}
