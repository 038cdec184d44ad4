/*
 * Wraps a named repeating task on the middleware task scheduler. schedule stores the caller's task
 * in mTask and registers the fixed mRunnable under mName with a delay and period; mRunnable reads
 * mTask on every tick. cancel cancels by name and clears mTask, so any tick that still fires
 * afterwards finds null and returns.
 */
package com.youku.playerservice.axp.utils;

import com.youku.middlewareservice.provider.task.AuthServiceImpl;
import com.youku.middlewareservice.provider.task.DelayType;
import com.youku.middlewareservice.provider.task.Priority;
import com.youku.middlewareservice.provider.task.TaskType;

public class TimerWrap {

    public static final String TAG = "TimerWrap";

    public final String mName;

    public Runnable mTask;

    public final Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // Reading the field once into a local keeps the null check and the run on the same
            // task even if cancel clears mTask between them.
            final Runnable task = mTask;
            if (Logger.DEBUG) {
                Logger.d(TAG, "tick " + (task != null) + " " + TimerWrap.this.toString());
            }
            if (task == null) {
                return;
            }
            task.run();
        }
    };

    public TimerWrap(String name) {
        this.mName = name;
    }

    public void cancel() {
        if (Logger.DEBUG) {
            Logger.d(TAG, "cancel " + this.toString());
        }
        AuthServiceImpl.cancelTask(this.mName);
        mTask = null;
    }

    /**
     * Reports only whether a task is stored, not whether the scheduler has fired it yet.
     */
    public boolean isRun() {
        return mTask != null;
    }

    public void schedule(Runnable task, long delay, long period) {
        // mTask is set before registering, so the first tick always sees the new task rather than
        // a previous one.
        mTask = task;
        if (Logger.DEBUG) {
            Logger.d(TAG, "start " + this.toString());
        }

        AuthServiceImpl.removeTask(mName, 1);
        AuthServiceImpl.scheduleTask(mName, mName, delay, period, DelayType.FIXED_DELAY, TaskType.NORMAL, Priority.HIGH, mRunnable);
    }

    @Override
    public String toString() {
        return "TimerWrap=" + hashCode() +
                ", mTask=" + (mTask != null ? mTask.hashCode() : null) +
                ", mRunnable=" + mRunnable.hashCode();
    }
}
