/*
 * Lets observers learn when the app has gone idle. startTimer schedules a named task on a
 * background executor that marks the service idle, and stopTimer cancels it and ends the idle
 * state. Observer callbacks run on the main looper through IdleHandler messages: MSG_START when a
 * timer fires, MSG_STOP when stopTimer ends an idle period. When sEnabled is false at
 * construction, nothing is created, every method returns early and isIdle reports true.
 */
package com.selrovel.protocol.android;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.selrovel.protocol.android.log.TraceLogger;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class IdleService {

    private static final int MSG_START = 1;

    private static final int MSG_STOP = 2;
    private static IdleService instance;
    private static boolean sEnabled;

    private IdleHandler mHandler;
    private List<IdleObserver> observers;
    private volatile boolean isIdle = false;
    private IdleTimer idleTimer = null;
    private TaskExecutor idleExecutor;

    private IdleService() {
        if (sEnabled) {
            idleExecutor = new NamedTaskExecutor("idle-serv");
            mHandler = new IdleHandler(Looper.getMainLooper());
            observers = new CopyOnWriteArrayList<IdleObserver>();
        }
    }

    /**
     * Synchronized so concurrent first calls create a single instance.
     */
    public synchronized static IdleService getInstance() {
        if (instance == null) {
            instance = new IdleService();
        }
        return instance;
    }

    public void addIdleObserver(IdleObserver observer) {
        if (!sEnabled) {
            return;
        }
        if (observer == null) {
            return;
        }
        observers.add(observer);
    }

    public boolean isIdle() {
        if (!sEnabled) {
            return true;
        }
        return isIdle;
    }

    public void removeIdleObserver(IdleObserver observer) {
        if (!sEnabled) {
            return;
        }
        if (observer == null) {
            return;
        }
        observers.remove(observer);
    }

    public synchronized void startTimer() {
        if (!sEnabled) {
            return;
        }
        // With no observers, neither timer method does anything, so the idle state is only entered
        // or left while someone is listening.
        if (observers.isEmpty()) {
            return;
        }
        // Stops and removes any pending timer before scheduling a new one, so only one timer is
        // outstanding after each call.
        if (idleTimer != null) {
            idleTimer.stop();
            idleExecutor.remove(idleTimer);
        }
        idleTimer = new IdleTimer("idle-serv-timer");
        idleExecutor.execute(idleTimer);
    }

    public synchronized void stopTimer() {
        if (!sEnabled) {
            return;
        }
        if (observers.isEmpty()) {
            return;
        }
        if (idleTimer != null) {
            idleTimer.stop();
            idleExecutor.remove(idleTimer);
            idleTimer = null;
        }
        // Sends MSG_STOP only when idle had actually begun, so observers get onIdleStop only after
        // an idle start.
        if (isIdle) {
            isIdle = false;
            Message msg = mHandler.obtainMessage(MSG_STOP);
            mHandler.sendMessage(msg);
        }
    }

    public class IdleHandler extends Handler {

        public IdleHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_START:
                    TraceLogger.i("[idle-serv] handle onIdleStart");
                    for (IdleObserver o : observers) {
                        // Each observer's exception is logged and swallowed so the remaining
                        // observers are still notified.
                        try {
                            o.onIdleStart();
                        } catch (Exception e) {
                            TraceLogger.e("[idle-serv] observer onIdleStart err", e);
                        }
                    }
                    break;
                case MSG_STOP:
                    TraceLogger.i("[idle-serv] handle onIdleStop");
                    for (IdleObserver o : observers) {
                        try {
                            o.onIdleStop();
                        } catch (Exception e) {
                            TraceLogger.e("[idle-serv] observer onIdleStop err", e);
                        }
                    }
            }
        }
    }

    public class IdleTimer extends TaskExecutor.Task {

        public IdleTimer(String name) {
            super(name, 60000L);
        }

        @Override
        public void run() {
            // Set before posting, so isIdle already reads true when observers receive onIdleStart.
            isIdle = true;
            Message msg = mHandler.obtainMessage(MSG_START);
            mHandler.sendMessage(msg);
        }
    }
}
