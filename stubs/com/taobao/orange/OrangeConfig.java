// Stand-in for the Orange remote-config SDK, which Maven Central doesn't serve: there is no config
// server here, so every namespace is empty and each lookup answers its default, unless a test's own
// call serves a value (as the config server would send it).
package com.taobao.orange;

import android.content.Context;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class OrangeConfig {
    private static final OrangeConfig INSTANCE = new OrangeConfig();
    private final CopyOnWriteArrayList<OConfigListener> listeners = new CopyOnWriteArrayList<>();

    public static OrangeConfig getInstance() {
        return INSTANCE;
    }

    public void init(Context context, OConfig config) {
        ConfigCenter.getInstance().onInitCompleted();
    }

    /** Namespace to key to value: what a test has a config server send; empty otherwise. */
    public final Map<String, Map<String, String>> served = new ConcurrentHashMap<>();

    public Map<String, String> getConfigs(String namespace) {
        return served.getOrDefault(namespace, Collections.emptyMap());
    }

    public String getConfig(String namespace, String key, String defaultValue) {
        return getConfigs(namespace).getOrDefault(key, defaultValue);
    }

    public void registerListener(String[] namespaces, OConfigListener listener, boolean append) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    /** No config ever changes here, so the listener is never called. */
    public void registerListener(String[] namespaces, OrangeConfigListenerV1 listener) {
    }

    /**
     * Listeners aren't kept by namespace here and none is ever called, so there is nothing to drop.
     */
    public void unregisterListener(String[] namespaces) {
    }
}
