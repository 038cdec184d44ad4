/*
 * Wraps android.util.Log with one static method per level, each passing tag and message straight
 * through, while init only forwards to SmartCloudArup.init.
 */
package com.mivano.databox_sd_platform.SecondarySdk.tlog;

import android.util.Log;

public class SmartCloudTlog {
    public static void init() {
        SmartCloudArup.init();
    }

    public static void logv(String tag, String str) {
        Log.v(tag, str);
    }
    public static void logi(String tag, String str) {
        Log.i(tag, str);
    }
    public static void logw(String tag, String str) {
        Log.w(tag, str);
    }
    public static void logd(String tag, String str) {
        Log.d(tag, str);
    }
    public static void loge(String tag, String str) {
        Log.e(tag, str);
    }
}
