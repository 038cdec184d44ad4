/*
 * Runs tasks on a ThreadPoolExecutor sized by threadCount.
 */
package com.alibaba.immsdk;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

class ImmsdkThreadPool {

    private ThreadPoolExecutor threadPool;

    ImmsdkThreadPool(int threadCount){
        // Tasks go first to the core threads, then to the queue of threadCount slots, then to
        // extra threads up to 1000. Idle extra threads end after 200 minutes. For example, with
        // threadCount 4, a ninth pending task starts a fifth thread.
        threadPool = new ThreadPoolExecutor(threadCount, 1000, 200, TimeUnit.MINUTES, new ArrayBlockingQueue<Runnable>(threadCount));

    }

    void execute(Runnable runnable){
        threadPool.execute(runnable);
    }

}
