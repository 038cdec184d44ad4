// Stands in for the APAS config service, not served: there is no config server here, so each lookup answers its default and no update comes.
package com.youku.arch.beast.apas.remote;

import java.util.Collections;
import java.util.Map;

public class ApasServiceManager {
    private static final ApasServiceManager INSTANCE = new ApasServiceManager();

    public static ApasServiceManager getInstance() {
        return INSTANCE;
    }

    public String getConfig(String namespace, String key, String defaultValue) {
        return defaultValue;
    }

    public Map<String, String> getConfigs(String namespace) {
        return Collections.emptyMap();
    }

    public boolean registerListener(String namespace, IApasUpdateListenerInterface listener) {
        return false;
    }

    public boolean unregisterListener(String namespace, IApasUpdateListenerInterface listener) {
        return false;
    }
}
