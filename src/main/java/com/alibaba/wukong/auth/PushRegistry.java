/*
 * Keeps the process-wide push and command listeners in static lists. register adds a listener only
 * if an equal one is not already present, and unregister removes it.
 */
package com.alibaba.wukong.auth;

import com.alibaba.wukong.push.CommandListener;
import com.alibaba.wukong.push.WKPushListener;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The registered push and command listeners.
 */
public class PushRegistry {
    /**
     * Copy-on-write lists, so they can be iterated while listeners register or unregister.
     */
    public static final List<WKPushListener> sPushListeners = new CopyOnWriteArrayList<WKPushListener>();
    public static final List<CommandListener> sCommandListeners = new CopyOnWriteArrayList<CommandListener>();

    public static void register(WKPushListener listener) {
        if (!sPushListeners.contains(listener)) {
            sPushListeners.add(listener);
        }
    }

    public static void unregister(WKPushListener listener) {
        sPushListeners.remove(listener);
    }

    public static void register(CommandListener listener) {
        if (!sCommandListeners.contains(listener)) {
            sCommandListeners.add(listener);
        }
    }

    public static void unregister(CommandListener listener) {
        sCommandListeners.remove(listener);
    }
}
