package com.mivano.common.util;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.threadpool.Thread;

public class DoraemonHelper {

    /**
     * A Doraemon thread whose tasks run in the named group.
     */
    public static Thread createThread(String group) {
        Thread thread = (Thread) Doraemon.getArtifact("THREAD");
        thread.addThread2Group(group);
        return thread;
    }

    /**
     * As {@link #createThread(String)}, with at most {@code concurrents} tasks of the group running
     * at once.
     */
    public static Thread createThread(String group, int concurrents) {
        Thread thread = createThread(group);
        thread.setGroupConcurrents(concurrents);
        return thread;
    }
}
