// Stands in for the Youku one-config-center's update listener, not served.
package com.youku.phone.oneconfig.occ.remote;

public interface IOccUpdateListenerInterface {
    void onAsyncUpdate(String tag, String key, String value, String configName);

    void onSyncUpdate(String tag, String key, String value, String configName);
}
