// Stands in for the Youku profile, not served: the build carries no channel, product or partner id, and no security-SDK cookie (cna).
package com.youku.config;

import android.content.Context;

public class Profile {
    public static String Wireless_pid = "";

    public static String getPro(Context context) {
        return "";
    }

    public static String getPid(Context context) {
        return "";
    }

    public static String getCna(Context context) {
        return "";
    }

    public static String getChannelID() {
        return "";
    }
}
