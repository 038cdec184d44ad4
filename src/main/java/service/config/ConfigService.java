/*
 * Reads config by namespace and key with a default, or reads a whole namespace as a map.
 */
package service.config;

import java.util.Map;

public interface ConfigService {

    public String getConfig(String namespace, String key, String defaultValue);
    public Map getConfigs(String namespace);

    public interface ConfigListener2 {
        public void onConfigChanged(String codeString, String json, String namespace);
    }
}
