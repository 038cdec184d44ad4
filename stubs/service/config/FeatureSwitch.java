// Stands in for the Youku feature switches, not served: with no remote switches each is the caller's default.
package service.config;

public class FeatureSwitch {
    public static Boolean getBoolean(String key, Boolean defaultValue) {
        return defaultValue;
    }
}
