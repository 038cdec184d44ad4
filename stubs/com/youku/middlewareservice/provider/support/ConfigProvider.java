// Stands in for the Youku middleware's remote config, not served: with no remote config each value is the caller's default.
package com.youku.middlewareservice.provider.support;

public class ConfigProvider {
    public static String[] getStringArray(String key, String[] defaultValue) {
        return defaultValue;
    }
}
