package service.config;

import android.net.Uri;

/**
 * The cached remote config: values by name and by config name.
 */
public interface ConfigMarker {
    String getCache(String name);

    String getCache(String name, String s);

    Uri getCacheByConfigName(String configName, String name);

    String getCacheByConfigName(String userGrowth);
}
