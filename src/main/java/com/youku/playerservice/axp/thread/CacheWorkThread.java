/*
 * Lazily starts one shared background HandlerThread and returns it or its Looper, starting a fresh
 * thread whenever the previous one has died.
 */
package com.youku.playerservice.axp.thread;

import android.os.HandlerThread;
import android.os.Looper;

public class CacheWorkThread {

    public static HandlerThread thread;

    private CacheWorkThread() {

    }


    public static HandlerThread getInstance(){
        if (thread == null || !thread.isAlive()) {
            synchronized (CacheWorkThread.class) {
                // Rechecked under the class lock so that two racing callers start only one thread.
                if (thread == null || !thread.isAlive()) {
                    thread = new HandlerThread("CacheWorkThread");
                    thread.start();
                }
            }
        }
        return thread;
    }

    public static Looper getLooper() {
        return getInstance().getLooper();
    }
}
