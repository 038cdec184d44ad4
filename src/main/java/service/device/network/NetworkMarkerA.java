package service.device.network;

import java.util.Map;

/**
 * A key-value config source: lookups by namespace and key, and listeners per namespace.
 */
public interface NetworkMarkerA {
    String getConfig(String namespace, String key, String defString);

    Map getConfigs(String namespace);

    boolean registerListener(String namespace, NetworkMarkerB listener);

    boolean unregisterListener(String namespace, NetworkMarkerB listener);
}
