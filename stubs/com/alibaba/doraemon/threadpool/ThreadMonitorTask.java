// Stands in for the Doraemon SDK's thread-pool monitor (com.alibaba.doraemon, not served): once started
// with Thread.start(monitor, group), it is told of each task started afterwards: on the starting
// thread when the task is queued, and on the worker before and after the task runs.
package com.alibaba.doraemon.threadpool;

public abstract class ThreadMonitorTask {

    public abstract void onThreadStart(Object threadTask, String concurrentId);

    public abstract void onBeforeThreadExecute(Object threadTask, String concurrentId);

    public abstract void onAfterThreadExecute(Object threadTask, String concurrentId);

    public abstract void onThreadCanceled(Object threadTask, String concurrentId);
}
