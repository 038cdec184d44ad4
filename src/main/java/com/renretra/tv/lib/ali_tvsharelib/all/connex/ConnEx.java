/*
 * Tracks whether ConnEx is available by combining the current connectivity type from
 * ConnectivityMgr with the hotspot state from WifiApMgr. The single instance from createInst
 * registers with both managers in its constructor and posts an initial evaluation to the main
 * handler. Every later change from either manager goes into onConnectivityChangedEx, which
 * recomputes availability and notifies listeners only when it flips. Listeners hear "available" in
 * registration order and "unavailable" in reverse order. freeInstIf must run to unregister from
 * both managers and cancel the pending initial evaluation.
 */
package com.renretra.tv.lib.ali_tvsharelib.all.connex;

import android.net.wifi.WifiConfiguration;

import com.renretra.tv.lib.ali_tvsharelib.SharelibCtx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.AssertEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.ConnectivityMgr;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;
import com.renretra.tv.lib.ali_tvsharelib.all.wifiap.WifiApDef;
import com.renretra.tv.lib.ali_tvsharelib.all.wifiap.WifiApMgr;

import java.util.LinkedList;

public class ConnEx {
    // variable
    public static ConnEx mInst;

    /**
     * Notification order follows this list's insertion order.
     */
    public final LinkedList<ConnExDef.IConnExListener> mListeners = new LinkedList<>();

    /**
     * Computes the first state once on the main handler; onConnectivityChangedEx cancels it, so an
     * earlier manager callback makes it unnecessary.
     */
    public final Runnable mInitRunnable = new Runnable() {
        @Override
        public void run() {
            LogEx.i(tag(), "hit, init runnable");
            onConnectivityChangedEx(ConnectivityMgr.getInst().getCurrentConnectivity(),
                    WifiApMgr.getInst().getWifiApStat());
        }
    };

    public final ConnectivityMgr.IConnectivityListener mConnListener = new ConnectivityMgr.IConnectivityListener() {
        @Override
        public void onConnectivityChanged(ConnectivityMgr.ConnectivityType connType) {
            // Ignores callbacks delivered while the constructor or closeObj is registering or
            // unregistering, so evaluation never runs mid-setup or mid-teardown.
            if (!mIsInlineCb) {
                onConnectivityChangedEx(connType, WifiApMgr.getInst().getWifiApStat());
            }
        }
    };

    public final WifiApDef.IWifiApStatListener mWifiApStatListener = new WifiApDef.IWifiApStatListener() {
        @Override
        public void onWifiApStatChange(WifiApDef.WifiApStat newStat) {
            if (!mIsInlineCb) {
                onConnectivityChangedEx(ConnectivityMgr.getInst().getCurrentConnectivity(), newStat);
            }
        }
    };

    /**
     * When true, an enabled hotspot counts as available even with no connectivity at all.
     */
    public boolean mAllowOnlyLocalAp;
    public boolean mIsConnExAvailable;

    /**
     * True only between the register or unregister calls in the constructor and closeObj.
     */
    public boolean mIsInlineCb;

    private ConnEx() {
        LogEx.i(tag(), "hit");
        mIsInlineCb = true;
        ConnectivityMgr.getInst().registerConnectivityListener(mConnListener);
        WifiApMgr.getInst().registerListener(mWifiApStatListener);
        mIsInlineCb = false;

        // Deferred rather than run inline, so the first evaluation happens after construction
        // returns and mInst is set.
        SharelibCtx.mainHandler().post(mInitRunnable);
    }

    public static void createInst() {
        // Only one instance may exist; call freeInstIf before creating another.
        AssertEx.logic(mInst == null);
        mInst = new ConnEx();
    }

    public static void freeInstIf() {
        if (null != mInst) {
            ConnEx tmp = mInst;
            // mInst is cleared before teardown, so haveInst already reports false while closeObj
            // runs.
            mInst = null;

            tmp.closeObj();
        }
    }

    public static ConnEx getInst() {
        AssertEx.logic(mInst != null);
        return mInst;
    }

    public static boolean haveInst() {
        return mInst != null;
    }

    public final void closeObj() {
        LogEx.i(tag(), "hit");
        // Cancels the initial evaluation if the instance is freed before it ran.
        SharelibCtx.mainHandler().removeCallbacks(mInitRunnable);

        mIsInlineCb = true;
        WifiApMgr.getInst().unregisterListenerIf(mWifiApStatListener);
        ConnectivityMgr.getInst().unregisterConnectivityListenerIf(mConnListener);
        mIsInlineCb = false;
    }

    public boolean isConnExAvailable() {
        return mIsConnExAvailable;
    }

    /**
     * Decides availability and fires listeners on change. Examples: connType NONE with hotspot
     * ENABLED gives available only if mAllowOnlyLocalAp is set. WIFI with hotspot DISABLED gives
     * available. Any other non-NONE type gives available only with hotspot ENABLED.
     */
    public final void onConnectivityChangedEx(ConnectivityMgr.ConnectivityType connType, WifiApDef.WifiApStat apStat) {
        // remove posted runnable
        SharelibCtx.mainHandler().removeCallbacks(mInitRunnable);

        boolean curIsConnExAvailable;
        WifiApDef.WifiApStat enabled = WifiApDef.WifiApStat.ENABLED;
        // The hotspot config is read only when it is enabled, and only for the log line.
        WifiConfiguration cfg = enabled == apStat ? WifiApMgr.getInst().getWifiApCfg() : null;
        String cfgStr = cfg != null ? "ssid: " + cfg.SSID + ", bssid: " + cfg.BSSID : "none";
        LogEx.i(tag(), "conn: " + connType + ", ap stat: " + apStat + ", ap cfg: [" + cfgStr + "]");

        if (ConnectivityMgr.ConnectivityType.NONE == connType) {
            curIsConnExAvailable = mAllowOnlyLocalAp && enabled == apStat;
        } else {
            curIsConnExAvailable = ConnectivityMgr.ConnectivityType.WIFI == connType
                    || enabled == apStat;
        }

        // Only transitions notify, so repeated events with the same outcome just log "do nothing".
        if (curIsConnExAvailable && !mIsConnExAvailable) {
            mIsConnExAvailable = true;
            LogEx.i(tag(), "available");
            // A snapshot lets listeners register or unregister during the callback without
            // disturbing the iteration.
            Object[] listeners = mListeners.toArray();
            for (Object listenerObj : listeners) {
                ((ConnExDef.IConnExListener) listenerObj).
                        onConnExAvailable(connType, WifiApDef.WifiApStat.ENABLED == apStat);
            }
        } else if (!curIsConnExAvailable && mIsConnExAvailable) {
            mIsConnExAvailable = false;
            LogEx.i(tag(), "unavailable");
            Object[] listeners = mListeners.toArray();
            // Reverse order, so the last listener told "available" is the first told
            // "unavailable".
            for (int i = listeners.length - 1; i >= 0; --i) {
                ((ConnExDef.IConnExListener) listeners[i]).onConnExUnavailable();
            }
        } else {
            LogEx.i(tag(), "do nothing");
        }
    }

    public void registerListener(ConnExDef.IConnExListener listener) {
        AssertEx.logic(listener != null);
        AssertEx.logic("duplicated register", !mListeners.contains(listener));
        mListeners.add(listener);

        // A listener added while already available is told at once, using the managers' current
        // values rather than those of the last event.
        if (mIsConnExAvailable) {
            listener.onConnExAvailable(ConnectivityMgr.getInst().getCurrentConnectivity(),
                    WifiApDef.WifiApStat.ENABLED == WifiApMgr.getInst().getWifiApStat());
        }
    }

    public void setAllowOnlyLocalAp(boolean enable) {
        LogEx.i(tag(), "enable: " + enable);
        // Takes effect at the next evaluation; availability is not recomputed here.
        mAllowOnlyLocalAp = enable;
    }

    public final String tag() {
        return LogEx.tag(this);
    }

    public void unregisterListenerIf(ConnExDef.IConnExListener listener) {
        AssertEx.logic(listener != null);
        // Removing a listener that is not registered leaves the list unchanged.
        mListeners.remove(listener);
    }
}
