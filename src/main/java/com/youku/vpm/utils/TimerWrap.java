/*
 * Runs a task over and over at a fixed delay through the middleware scheduler, under the name
 * given at construction. schedule stores the task and delay and queues mRunnable once. mRunnable
 * runs the task and queues itself again. cancel clears the task so the chain stops at its next
 * run.
 */
package com.youku.vpm.utils;

import com.youku.middlewareservice.provider.task.AuthServiceImpl;
import com.youku.middlewareservice.provider.task.DelayType;
import com.youku.middlewareservice.provider.task.Priority;
import com.youku.middlewareservice.provider.task.TaskType;

public class TimerWrap {
    public final String mName;
    public long mDelay;
    public Runnable mTask;

    public TimerWrap(String name) {
        mName = name;
    }

    public final Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // Reads mTask once, so a cancel from another thread between the null check and the
            // call cannot cause a null call.
            Runnable task = mTask;
            if (null == task){
                return;
            }

            task.run();

            // Queues the next run using the current mDelay, so a changed delay applies from the
            // next cycle.
            AuthServiceImpl.schedule(mName, mName, mDelay, mDelay, DelayType.ONE, TaskType.NORMAL, Priority.HIGH, mRunnable);
        }
    };

    public void cancel(){

        // Any run already queued still fires but finds no task, returns and does not queue again.
        mTask = null;
    }

    public void schedule(Runnable task, long delay){
        mTask = task;
        mDelay = delay;

        AuthServiceImpl.schedule(mName, mName, mDelay, mDelay, DelayType.ONE, TaskType.NORMAL, Priority.HIGH, mRunnable);
    }

}
