package service.device.network;

import java.util.Map;

/**
 * Hears config updates: a finished batch, or one key.
 */
public interface NetworkMarkerB {
    void onUpdateFinish(Map<String, String> updatedConfigs);

    void onUpdateSingleKeyConfig(String eventId, String key, String value);
}
