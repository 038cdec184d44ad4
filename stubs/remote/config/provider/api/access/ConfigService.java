// Stands in for the remote-config service (remote.config.provider.api.access.ConfigService), not served:
// no config is pushed here, so every key gives the caller's default.
package remote.config.provider.api.access;

public class ConfigService {
    private static final ConfigService INSTANCE = new ConfigService();

    public static ConfigService getInstance() {
        return INSTANCE;
    }

    public String getConfig(String namespace, String key, String defaultValue) {
        return defaultValue;
    }
}
