/*
 * Runs tasks through one Thread object set up with a group, that group's concurrency and a
 * priority; a null task is dropped.
 */
package com.alibaba.doraemon.audio.opus;

import com.alibaba.doraemon.Priority;
import com.alibaba.doraemon.threadpool.Thread;

/**
 * 在指定线程组中按给定优先级执行任务，组内并发数在创建时设定
 */
public class DoraemonThreadExecutor {

    public final Thread mThread = new Thread();

    public final String mGroupName;

    public final Priority mPriority;

    public DoraemonThreadExecutor(String groupName, int concurrents, Priority priority) {
        mGroupName = groupName;
        mPriority = priority;
        mThread.addThread2Group(groupName);
        mThread.setGroupConcurrents(concurrents);
    }

    public void postRunnable(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        // Group and priority are set again before each start under the lock, so concurrent posts
        // cannot mix one post's settings with another's start.
        synchronized (mThread) {
            mThread.addThread2Group(mGroupName);
            mThread.setPriority(mPriority);
            mThread.start(runnable);
        }
    }
}
