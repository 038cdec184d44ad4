// Stands in for the Youku ad SDK's remote switches, not served: with no remote config each is the caller's default.
package com.youku.android.ykadsdk.utils;

public class AdConfig {
    public static boolean disableLowTierDeviceDrawerAd(boolean defaultValue) {
        return defaultValue;
    }

    public static boolean needRequestUCAd(boolean defaultValue) {
        return defaultValue;
    }
}
