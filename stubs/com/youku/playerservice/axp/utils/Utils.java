// Stands in for the Youku player service's helper (com.youku.playerservice.axp.utils), not served: a number from
// text, or the default; whether the host is the Youku app (it is not).
package com.youku.playerservice.axp.utils;

import android.content.Context;

public class Utils {
    /** Whether the host app is the Youku app or its Huawei preinstalled build; this app is neither. */
    public static boolean isYoukuOrHuaweiBaipai(Context context) {
        return false;
    }

    /** The device's chipset, as the platform names its hardware. */
    public static String getCpuName(Context context) {
        return android.os.Build.HARDWARE;
    }

    public static int parseInt(String text, int defaultValue) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
