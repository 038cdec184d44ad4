// Stands in for the Youku app's shared values, not served: preferences in the app's own store; the launch/active times and ad strings are not set here.
package com.youku.phone;

import android.content.Context;
import android.content.SharedPreferences;

import com.mivano.databox.library.AppContext;

public class YoukuTmp {
    public static String ACTIVE_TIME;
    public static long LAUNCH_TIME;
    public static String advertPreStr;
    public static String advertMiddleStr;
    public static String advertPauseStr;
    public static boolean isHighEnd;

    private static SharedPreferences prefs() {
        return AppContext.get().getSharedPreferences("youku_tmp", Context.MODE_PRIVATE);
    }

    public static String getPreference(String key) {
        return getPreference(key, "");
    }

    public static String getPreference(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    public static void savePreference(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
