/*
 * Tracks the soft access point state and passes each change to registered listeners, through a
 * single instance that is created and freed explicitly. createInst registers a broadcast receiver
 * for WifiApDef's state-change action, and closeObj, run by freeInstIf, unregisters it. On each
 * broadcast the receiver queries the current state by reflection and stores it. It calls listeners
 * in registration order for ENABLING or ENABLED, and in reverse order for DISABLING, DISABLED or
 * FAILED. A new listener receives the stored state at once, and all listeners must be unregistered
 * before the instance is freed.
 */
package com.renretra.tv.lib.ali_tvsharelib.all.wifiap;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiConfiguration;

import com.renretra.tv.lib.ali_tvsharelib.SharelibCtx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.AssertEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;

import java.lang.reflect.InvocationTargetException;
import java.util.LinkedList;

public class WifiApMgr {
    // attr
    static public WifiApMgr mInst;

    // helper/tmp
    public LinkedList<WifiApDef.IWifiApStatListener> mListeners = new LinkedList<>();
    /**
     * Starts as DISABLED without querying the system, and stays so until the first broadcast;
     * registerListener hands this value to new listeners even before then.
     */
    public WifiApDef.WifiApStat mWifiApStat = WifiApDef.WifiApStat.DISABLED;

    /**
     * Private, so instances come only from createInst; the filter uses WifiApDef's action value,
     * which initializes WifiApDef if it has not run yet.
     */
    private WifiApMgr() {
        LogEx.i(tag(), "hit");

        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiApDef.WIFI_AP_STATE_CHANGED_ACTION);
        SharelibCtx.ctx().registerReceiver(mApStatBroadcastReceiver, filter);
    }

    static public void createInst() {
        // Calling createInst a second time without freeInstIf in between fails this assertion.
        AssertEx.logic(null == mInst);
        mInst = new WifiApMgr();
    }

    static public void freeInstIf() {
        if (null != mInst) {
            // mInst is cleared before closeObj runs, so during teardown haveInst already reports
            // false and getInst would assert.
            WifiApMgr t = mInst;
            mInst = null;
            t.closeObj();
        }
    }

    static public WifiApMgr getInst() {
        AssertEx.logic(null != mInst);
        return mInst;
    }

    static public boolean haveInst() {
        return null != mInst;
    }

    /**
     * Leftover listeners are logged and cleared before the assertion fires; unregistering the
     * receiver comes after that.
     */
    final public void closeObj() {
        LogEx.i(tag(), "hit");

        if (!mListeners.isEmpty()) {
            for (WifiApDef.IWifiApStatListener li : mListeners) {
                LogEx.e(tag(), "remain item: "+li);
            }
            mListeners.clear();
            AssertEx.logic("should unregister all wifi ap stat listener", false);
        }

        // FILO
        {
            SharelibCtx.ctx().unregisterReceiver(mApStatBroadcastReceiver);
        }
    }

    /**
     * Calls getWifiApConfiguration by reflection and returns null if the method is missing,
     * inaccessible or throws.
     */
    public WifiConfiguration getWifiApCfg() {
        Object ret = null;

        try {
            ret = WifiApDef.mWifiMgr.getClass().getMethod("getWifiApConfiguration").invoke(WifiApDef.mWifiMgr);
        } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
            LogEx.w("", e.toString());
        }

        return (WifiConfiguration)ret;
    }

    public BroadcastReceiver mApStatBroadcastReceiver = new BroadcastReceiver() {
        // Each loop works on a copy of mListeners, so a listener that registers or unregisters
        // during its callback does not disturb the iteration.
        final public void handleApStateChangeAction() {
                mWifiApStat = WifiApDef.WifiApStat.fromVal(getWifiApStatSdkVal());
                LogEx.i(tag(), "hit, stat: " + mWifiApStat);

                if (WifiApDef.WifiApStat.ENABLING == mWifiApStat || WifiApDef.WifiApStat.ENABLED == mWifiApStat) {
                    Object[] os = mListeners.toArray();
                    for (Object o : os) {
                        ((WifiApDef.IWifiApStatListener)o).onWifiApStatChange(mWifiApStat);
                    }
                }
                else if (WifiApDef.WifiApStat.DISABLING == mWifiApStat || WifiApDef.WifiApStat.DISABLED == mWifiApStat || WifiApDef.WifiApStat.FAILED == mWifiApStat) {
                    // Walking from the last index down to 0 reverses registration order, so the
                    // last listener told of enabling is the first told of shutting down.
                    Object[] os = mListeners.toArray();
                    int i = os.length-1;
                    for (; i >= 0; --i) {
                        ((WifiApDef.IWifiApStatListener)os[i]).onWifiApStatChange(mWifiApStat);
                    }
                }
                else { // unknown
                    LogEx.w(tag(), "unknown stat: "+mWifiApStat);
                }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter already limits delivery to this action; this check keeps any other action
            // from changing the state.
            if (intent.getAction().equals(WifiApDef.WIFI_AP_STATE_CHANGED_ACTION)) {
                handleApStateChangeAction();
            }
        }
    };

    public WifiApDef.WifiApStat getWifiApStat() {
        return mWifiApStat;
    }

    final public String tag() {
        return LogEx.tag(this);
    }

    public void registerListener(WifiApDef.IWifiApStatListener listener) {
        AssertEx.logic(listener != null);
        // Registering the same listener twice trips this assertion; LinkedList.contains decides
        // sameness with the listener's equals method.
        AssertEx.logic("duplicated register", !mListeners.contains(listener));

        mListeners.add(listener);
        // make sure listener call onWifiApStatChange(at least one call) for default.
        listener.onWifiApStatChange(mWifiApStat);
    }

    /**
     * A listener that was never registered is ignored, because LinkedList.remove simply returns
     * false.
     */
    public void unregisterListenerIf(WifiApDef.IWifiApStatListener listener) {
        AssertEx.logic(listener != null);

        mListeners.remove(listener);
    }

    /**
     * Returns -1 when the reflective getWifiApState call is missing, inaccessible or throws;
     * fromVal maps -1 to UNKNOWN unless a reflected constant equals it.
     */
    final public int getWifiApStatSdkVal() {
        Object ret = null;

        try {
            ret = WifiApDef.mWifiMgr.getClass().getMethod("getWifiApState").invoke(WifiApDef.mWifiMgr);
        } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
            LogEx.w("", e.toString());
        }

        return (ret != null) ? (Integer) ret : -1;
    }
}
