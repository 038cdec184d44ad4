// Stands in for the player's APS remote-config switches, not served: with no remote config the monitor is off and its size 0;
// every switch is off, no spm is limited, there is no prefetch window, and a config value is absent (null).
package com.youku.playerservice.axp.utils;

public class ApsUtil {
    public static long getMinisetMonitorSize() {
        return 0;
    }

    public static boolean enableMinisetMonitorReport() {
        return false;
    }

    public static boolean checkSpmIsLimited(String spm) {
        return false;
    }

    public static long getQGetIntervalTime() {
        return 0;
    }

    public static String getQGetUpsLimitNum() {
        return null;
    }

    public static String getPreloadTsSize() {
        return null;
    }

    public static boolean enableVodMinsetSliceDown() {
        return false;
    }

    public static boolean hitBlackSliceDownPlayParams(Object playParams) {
        return false;
    }

    public static boolean enableDownFsCmaf() {
        return false;
    }

    public static boolean enableMinVideoCacheCheck(String playerSource) {
        return false;
    }
}
