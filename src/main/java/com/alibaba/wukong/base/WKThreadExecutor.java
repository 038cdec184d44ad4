/*
 * Executor that runs tasks on Doraemon's "THREAD" artifact within a named thread group, using
 * "wk_thread_group" when no name is given. The constructor registers the group and sets its
 * concurrency limit. Each execute call fetches the artifact again, selects the group, sets the
 * priority and starts the runnable.
 */
package com.alibaba.wukong.base;

import android.text.TextUtils;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.Priority;
import com.alibaba.doraemon.threadpool.Thread;
import com.alibaba.wukong.WKExecutor;

/**
 * The default executor runs tasks in a Doraemon thread group.
 *
 */

public class WKThreadExecutor implements WKExecutor {

    public static final String DEFAULT_WUKONG_THREAD_GROUP = "wk_thread_group";

    public String mThreadGroupName = DEFAULT_WUKONG_THREAD_GROUP;

    public WKThreadExecutor(int concurrents) {
        this(null, concurrents);
    }

    public WKThreadExecutor(String threadGroup, int concurrents) {
        if (!TextUtils.isEmpty(threadGroup)) {
            mThreadGroupName = threadGroup;
        }

        Thread thread = (Thread) Doraemon.getArtifact("THREAD");
        thread.addThread2Group(mThreadGroupName);
        thread.setGroupConcurrents(concurrents);

    }

    @Override
    public void execute(Runnable runnable) {
        // Without an explicit priority, tasks run as IMMEDIATE.
        execute(runnable, Priority.IMMEDIATE);
    }

    @Override
    public void execute(Runnable runnable, Priority priority) {
        if (runnable == null) {
            return;
        }

        Thread thread = (Thread) Doraemon.getArtifact("THREAD");
        thread.addThread2Group(mThreadGroupName);
        // A null priority falls back to HIGH; a null runnable has already been dropped above.
        if (priority == null) {
            thread.setPriority(Priority.HIGH);
        } else {
            thread.setPriority(priority);
        }
        thread.start(runnable);

    }
}
