/*
 * Holds the sync push listeners in a copy-on-write list, so code iterating it works on a snapshot
 * while listeners are added or removed.
 */
package com.alibaba.wukong.auth;

import com.alibaba.wukong.push.WKSyncPushListener;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The registered sync push listeners.
 */
public class SyncPushRegistry {
    public static final List<WKSyncPushListener> sListeners = new CopyOnWriteArrayList<WKSyncPushListener>();

    public static void register(WKSyncPushListener listener) {
        // An equal listener that is already present is not added again.
        if (!sListeners.contains(listener)) {
            sListeners.add(listener);
        }
    }

    public static void unregister(WKSyncPushListener listener) {
        sListeners.remove(listener);
    }
}
