/*
 * Wraps a fixed-size ThreadPoolExecutor with an unbounded queue and optional thread names of the
 * form name plus a running number. A static helper counts CPU cores. TransferThreadPool is a
 * lazily created shared pool sized to the download plus upload concurrency read from
 * TransferConfig.
 */
package com.mivano.databox.transfer.plugin;

import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileFilter;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

public class ThreadPool {

    private ThreadPoolExecutor mThreadPool;
    /**
     * Per-pool counter for thread names: a pool named "download" creates "download0", "download1"
     * and so on.
     */
    AtomicInteger id = new AtomicInteger(0);

    /**
     * An empty name leaves the default thread names. corsNum must be at least 1, because
     * ThreadPoolExecutor rejects a maximum size of zero or less with IllegalArgumentException.
     */
    public ThreadPool(int corsNum) {
        this(corsNum, "");
    }

    public ThreadPool(int corsNum, final String name) {
        // Core and maximum size are equal, so the pool never grows past corsNum and the 15 s
        // keep-alive does not retire core threads; the queue is unbounded, so extra tasks wait.
        LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<Runnable>();
        mThreadPool = new ThreadPoolExecutor(corsNum, corsNum, 15, TimeUnit.SECONDS, queue, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r);
                if(!TextUtils.isEmpty(name)) {
                    t.setName(name + id.getAndIncrement());
                }
                return t;
            }
        }, new RejectedExecutionHandler() {

            @Override
            public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
                // Only a shut-down pool rejects, as the queue is unbounded; the task is then only
                // logged.
                Log.e("ThreadPool", "rejectedExecution");
            }
        });
    }

    public Future<?> submit(Runnable task) {
        return mThreadPool.submit(task);
    }

    public int getActiveCount(){
       return mThreadPool.getActiveCount();
    }

    static int getCoresNumbers() {
        class CpuFilter implements FileFilter {

            @Override
            public boolean accept(File file) {
                // Pattern.matches needs the whole name to match, so entries such as "cpufreq" or
                // "cpuidle" are not counted.
                if (Pattern.matches("cpu[0-9]+", file.getName())) {
                    return true;
                }
                return false;
            }
        }
        int coreCount = 0;
        try {
            File dir = new File("/sys/devices/system/cpu/");
            File[] files = dir.listFiles(new CpuFilter());
            // If the directory cannot be listed, listFiles returns null and the exception is
            // caught, leaving 0. The fallbacks below then apply, so the result is never below 1.
            coreCount = files.length;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(coreCount < 1) {
            coreCount = Runtime.getRuntime().availableProcessors();
        }
        if(coreCount < 1) {
            coreCount = 1;
        }
        Log.i(TAG, "CPU cores: " + coreCount);
        return coreCount;
    }

    private static final String TAG = "ThreadPool";

    public static class TransferThreadPool {

        ThreadPool mThreadPool;

        /**
         * Sized to the sum of both concurrency counts, and created on the first getInstance call
         * through the holder class.
         */
        private TransferThreadPool(){
            int count = TransferConfig.getInstance().downloadConcurrentCount + TransferConfig.getInstance().uploadConcurrentCount;
            mThreadPool = new ThreadPool(count);
        }

        public static final TransferThreadPool getInstance(){
            return SingletonHolder.INSTANCE;
        }

        public Future<?> submit(Runnable task) {
            return mThreadPool.submit(task);
        }

        private static class SingletonHolder {
            private static final TransferThreadPool INSTANCE = new TransferThreadPool();
        }

    }

}
