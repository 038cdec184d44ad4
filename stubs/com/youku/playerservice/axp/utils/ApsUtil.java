// Stands in for the player's APS remote-config switches, not served: with no remote config the monitor is off and its size 0.
package com.youku.playerservice.axp.utils;

public class ApsUtil {
    public static long getMinisetMonitorSize() {
        return 0;
    }

    public static boolean enableMinisetMonitorReport() {
        return false;
    }
}
