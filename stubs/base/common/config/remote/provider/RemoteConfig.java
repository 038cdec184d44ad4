// Stands in for the Youku remote config, not served: there is no config server here, so each lookup answers its default.
package base.common.config.remote.provider;

public class RemoteConfig {
    private static final RemoteConfig INSTANCE = new RemoteConfig();

    public static RemoteConfig getInstance() {
        return INSTANCE;
    }

    public String getConfig(String namespace, String key, String defaultValue) {
        return defaultValue;
    }
}
