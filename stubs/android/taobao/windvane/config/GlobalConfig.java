// Stands in for the WindVane SDK (android.taobao.windvane, not served): its global settings.
package android.taobao.windvane.config;

public class GlobalConfig {
    public static String zType;
}
