// Stands in for the TV share library's connectivity monitor (com.renretra.tv.lib.ali_tvsharelib.all.connectivity),
// not served: the current connectivity is the active network's type, and listeners hear of each
// change of the default network, on the main thread.
package com.renretra.tv.lib.ali_tvsharelib.all.connectivity;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;

import com.renretra.tv.lib.ali_tvsharelib.SharelibCtx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.ConnectivityMgr;

import java.util.LinkedList;
import java.util.List;

public class _ConnMonitor {

    private static _ConnMonitor sInst;

    private final List<ConnectivityMgr.IConnectivityListener> mListeners = new LinkedList<>();

    private final ConnectivityManager.NetworkCallback mCallback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(Network network) {
            notifyChanged();
        }

        @Override
        public void onLost(Network network) {
            notifyChanged();
        }
    };

    private _ConnMonitor() {
        SharelibCtx.connMgr().registerDefaultNetworkCallback(mCallback);
    }

    public static void createInst() {
        if (sInst == null) {
            sInst = new _ConnMonitor();
        }
    }

    public static void freeInstIf() {
        if (sInst != null) {
            SharelibCtx.connMgr().unregisterNetworkCallback(sInst.mCallback);
            sInst = null;
        }
    }

    public static _ConnMonitor getInst() {
        return sInst;
    }

    public ConnectivityMgr.ConnectivityType getCurrentConnectivity() {
        NetworkInfo info = SharelibCtx.connMgr().getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return ConnectivityMgr.ConnectivityType.NONE;
        }
        for (ConnectivityMgr.ConnectivityType type : ConnectivityMgr.ConnectivityType.values()) {
            if (type != ConnectivityMgr.ConnectivityType.NONE && type.param().mSdkVal == info.getType()) {
                return type;
            }
        }
        return ConnectivityMgr.ConnectivityType.NONE;
    }

    public void registerListener(ConnectivityMgr.IConnectivityListener listener) {
        synchronized (mListeners) {
            if (!mListeners.contains(listener)) mListeners.add(listener);
        }
    }

    public void unregisterListenerIf(ConnectivityMgr.IConnectivityListener listener) {
        synchronized (mListeners) {
            mListeners.remove(listener);
        }
    }

    private void notifyChanged() {
        SharelibCtx.mainHandler().post(() -> {
            ConnectivityMgr.ConnectivityType type = getCurrentConnectivity();
            Object[] listeners;
            synchronized (mListeners) {
                listeners = mListeners.toArray();
            }
            for (Object listener : listeners) {
                ((ConnectivityMgr.IConnectivityListener) listener).onConnectivityChanged(type);
            }
        });
    }
}
