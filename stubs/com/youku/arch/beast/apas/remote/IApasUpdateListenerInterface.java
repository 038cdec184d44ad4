// Stands in for the APAS config service's update listener, not served.
package com.youku.arch.beast.apas.remote;

import java.util.Map;

public interface IApasUpdateListenerInterface {
    void onUpdateFinish(Map<String, String> updatedConfigs);

    void onUpdateSingleKeyConfig(String eventId, String key, String value);
}
