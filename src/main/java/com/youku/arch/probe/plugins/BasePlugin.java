/*
 * Abstract base for plugins that each run one long-lived worker in a shared task group, steered
 * through a shared PluginState. The constructor submits the worker at once. The worker reads
 * state.type, calls onNotification for ONCE and LOOP, then blocks on the state's monitor until
 * notified, or for LOOP until delayMillis passes. CANCEL ends the loop, and release runs
 * afterwards.
 */
package com.youku.arch.probe.plugins;

import android.content.Context;

import com.youku.middlewareservice.provider.task.AuthServiceImpl;
import com.youku.middlewareservice.provider.task.Priority;
import com.youku.middlewareservice.provider.task.TaskType;
import speed.probe.core.data.model.ProbeData;

public abstract class BasePlugin {
    /**
     * Used only to name each submitted task; it is incremented after submission, so the first
     * plugin's task is "plugin0".
     */
    public static int pluginCount = 0;
    public Context context;
    public boolean running;
    public volatile PluginState state = new PluginState();
    // Runs on the task pool; handles the current state and waits until notified again.
    public Runnable worker = new Runnable() {
        @Override
        public void run() {
            try {
                while (running) {
                    // type is read outside the lock, so a caller should change type and then
                    // notify on this same state object to wake the worker.
                    switch (state.type) {
                        case IDLE:
                            synchronized (state) {
                                state.wait();
                            }
                            break;
                        case ONCE:
                            onNotification(state.type);
                            synchronized (state) {
                                state.wait();
                            }
                            break;
                        case LOOP:
                            onNotification(state.type);
                            synchronized (state) {
                                // With delayMillis 0, wait(0) blocks until notified, so LOOP then
                                // behaves like ONCE.
                                state.wait(state.delayMillis);
                            }

                            break;
                        case CANCEL:
                            running = false;
                            break;
                    }
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            } finally {
                release();
            }
        }
    };


    public BasePlugin(Context context) {
        this.context = context;
        AuthServiceImpl.createGroup("AppSpeedTest-Plugin", 3);
        // Must be set before execute, or the worker's loop could exit immediately.
        running = true;
        AuthServiceImpl.execute("AppSpeedTest-Plugin",
                "plugin" + (pluginCount), TaskType.CPU, Priority.IMMEDIATE, worker);
        pluginCount++;
    }

    public abstract void onNotification(BasePlugin.NotiType type);

    public abstract ProbeData process(ProbeData data);

    public abstract void release();

    public static class PluginState {
        private PluginState() {
            // Starting in IDLE makes a new worker only wait, even before a subclass constructor
            // has finished.
            type = BasePlugin.NotiType.IDLE;
        }

        public NotiType type;
        public long delayMillis;
    }

    public enum NotiType {
        IDLE,
        ONCE,
        LOOP,
        CANCEL,
    }
}
