/*
 * Tracks whether the long link is up. The singleton registers one network listener on LWP, and
 * that listener's callbacks set mConnected. beat also marks the link connected and records the
 * time. setAppStatusInfo stores the app's status, and auditAppStatus logs it with the link state.
 */
package com.alibaba.wukong.auth;

import com.alibaba.wukong.analytics.TraceUtils;
import com.selrovel.protocol.android.LWP;
import com.selrovel.protocol.android.NetworkListener;

/**
 * Follows the long link's state: connected from a connect or a heartbeat until a disconnect. It
 * also keeps the app's last reported status for the audit log.
 */
public class HeartBeatManager {
    public static volatile HeartBeatManager sInstance;

    public volatile boolean mConnected;
    public volatile long mLastBeat;
    public volatile boolean mDebugLogEnable;
    public boolean mInEImei;
    public boolean mFull;
    public boolean mHasActivity;
    public int mMemoryTrimLevel;

    /**
     * Double-checked locking. sInstance is volatile so no thread sees a half-built instance, and
     * the constructor, and with it the listener registration, runs once.
     */
    public static HeartBeatManager getInstance() {
        if (sInstance == null) {
            synchronized (HeartBeatManager.class) {
                if (sInstance == null) {
                    sInstance = new HeartBeatManager();
                }
            }
        }
        return sInstance;
    }

    private HeartBeatManager() {
        LWP.addNetworkListener(new NetworkListener.NetworkListenerAdapter() {
            @Override
            public void onConnected() {
                mConnected = true;
            }

            @Override
            public void onDisconnected(Exception e) {
                mConnected = false;
            }
        });
    }

    /**
     * A heartbeat counts as proof that the link is up even if no onConnected arrived; only
     * onDisconnected sets it back to false.
     */
    public void beat() {
        mLastBeat = System.currentTimeMillis();
        mConnected = true;
    }

    public boolean isConnected() {
        return mConnected;
    }

    /**
     * Synchronized with auditAppStatus, so a log line shows the four values from one call, not a
     * mix of two calls.
     */
    public synchronized void setAppStatusInfo(boolean inEImei, boolean full, boolean hasActivity, int memoryTrimLevel) {
        mInEImei = inEImei;
        mFull = full;
        mHasActivity = hasActivity;
        mMemoryTrimLevel = memoryTrimLevel;
    }

    public void setDebugLogEnable(boolean enable) {
        mDebugLogEnable = enable;
    }

    public synchronized void auditAppStatus() {
        TraceUtils.infoOnce("[TAG] HeartBeat", "[HB] connected=" + mConnected + " lastBeat=" + mLastBeat
                + " inEImei=" + mInEImei + " full=" + mFull + " hasActivity=" + mHasActivity
                + " trim=" + mMemoryTrimLevel, "base");
    }
}
