/*
 * Receives connectivity broadcasts and, on each one, scans all networks to work out whether wifi
 * and mobile are connected, passing both flags to a single listener. register and unregister do
 * nothing for a null context and log any exception instead of throwing it.
 */
package com.mivano.databox.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;

import unnamed.NetworkStateListener;
import unnamed.Logger;

public class NetworkStateReceiver extends BroadcastReceiver {
    private final NetworkStateListener listener;

    public NetworkStateReceiver(NetworkStateListener listener) {
        this.listener = listener;
    }

    /**
     * The filter holds only the connectivity action, so no other broadcast reaches onReceive.
     */
    public void register(Context ctx) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        try {
            if (ctx != null) {
                ctx.registerReceiver(this, filter);
            }
        } catch (Exception e) {
            Logger.error("[Network] register exception:", e.getMessage());
        }
    }

    public void unregister(Context ctx) {
        try {
            if (ctx != null) {
                ctx.unregisterReceiver(this);
            }
        } catch (Exception e) {
            Logger.error("[Network] unregister exception:", e.getMessage());
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network[] networks = manager.getAllNetworks();
        // Both states start false, so diff becomes true as soon as any network of either type is
        // connected. Example: connected wifi plus disconnected mobile gives diff true and reports
        // (true, false); with nothing connected, diff stays false and the listener is not called.
        boolean diff = false;
        boolean wifiState = false;
        boolean mobileState = false;
        for (Network network : networks) {
            NetworkInfo info = manager.getNetworkInfo(network);
            if (info != null) {
                if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                    // With several networks of one type, the last one scanned sets the state, but
                    // diff stays true once any check has set it.
                    diff = diff || info.isConnected() != wifiState;
                    wifiState = info.isConnected();
                } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                    diff = diff || info.isConnected() != mobileState;
                    mobileState = info.isConnected();
                }
            }
        }
        if (diff) {
            listener.onNetworkStateChanged(wifiState, mobileState);
        }
    }
}
