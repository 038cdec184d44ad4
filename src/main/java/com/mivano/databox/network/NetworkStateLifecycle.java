/*
 * Fans connectivity changes from one NetworkStateReceiver out to listeners kept by tag. The
 * constructor registers the receiver at once, and release unregisters it and drops all listeners,
 * so both should get the same context. Because the map is concurrent, listeners can be added or
 * removed while a notification loops over them.
 */
package com.mivano.databox.network;

import android.content.Context;
import android.text.TextUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.NetworkStateListener;

public class NetworkStateLifecycle {
    private final Map<String, NetworkStateListener> listeners = new ConcurrentHashMap<>();
    /**
     * The receiver is built during field initialisation, before the constructor body, so it
     * already holds the notify callback when register runs.
     */
    private final NetworkStateReceiver receiver = new NetworkStateReceiver(this::notifyNetworkState);

    public NetworkStateLifecycle(Context ctx) {
        receiver.register(ctx);
    }

    private void notifyNetworkState(boolean wifi, boolean mobile) {
        for (NetworkStateListener listener : listeners.values()) {
            if (listener != null) {
                listener.onNetworkStateChanged(wifi, mobile);
            }
        }
    }

    /**
     * A null listener or empty tag is ignored; adding under an existing tag replaces the earlier
     * listener.
     */
    public void addListener(String tag, NetworkStateListener listener) {
        if (listener != null && !TextUtils.isEmpty(tag)) {
            listeners.put(tag, listener);
        }
    }

    /**
     * Clearing the map after unregistering means no listener hears a broadcast that arrives during
     * teardown.
     */
    public void release(Context ctx) {
        if (null != receiver) {
            receiver.unregister(ctx);
        }
        listeners.clear();
    }

    public void removeListener(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        listeners.remove(tag);
    }
}
