// Stands in for the Youku one-config-center, not served: there is no config server here, so no namespace is known and each lookup answers its default.
package com.youku.oneconfigcenter;

import com.youku.phone.oneconfig.occ.remote.IOccUpdateListenerInterface;

import java.util.Collections;
import java.util.Map;

public class OccServiceManager {
    private static final OccServiceManager INSTANCE = new OccServiceManager();

    public static OccServiceManager getInstance() {
        return INSTANCE;
    }

    /** No config ever changes here, so listeners are not kept. */
    public boolean registerListener(String namespace, IOccUpdateListenerInterface listener) {
        return false;
    }

    public boolean unregisterListener(String namespace, IOccUpdateListenerInterface listener) {
        return false;
    }

    public boolean containsNamespace(String namespace) {
        return false;
    }

    public String[] getAllNamespaces() {
        return new String[0];
    }

    public String getConfig(String namespace, String key, String defaultValue) {
        return defaultValue;
    }

    public Object getConfig(String namespace, String key, Object defaultValue) {
        return defaultValue;
    }

    public int getConfig(String namespace, String key, int defaultValue) {
        return defaultValue;
    }

    public boolean getConfig(String namespace, String key, boolean defaultValue) {
        return defaultValue;
    }

    public Map<String, String> getConfigs(String namespace) {
        return Collections.emptyMap();
    }
}
