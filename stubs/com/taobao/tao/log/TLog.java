// Stands in for the TLog SDK's log facade (com.taobao.tao.log.TLog): the members the app calls;
// each message goes to the platform log under its module.
package com.taobao.tao.log;

import android.util.Log;

public class TLog {

    public static void logd(String module, String message) {
        Log.d(module, message);
    }

    public static void logi(String module, String message) {
        Log.i(module, message);
    }

    public static void logv(String module, String message) {
        Log.v(module, message);
    }

    public static void logw(String module, String message) {
        Log.w(module, message);
    }

    public static void loge(String module, String message) {
        Log.e(module, message);
    }

    public static void logd(String module, String tag, String message) {
        Log.d(module, tag + " " + message);
    }

    public static void logi(String module, String tag, String message) {
        Log.i(module, tag + " " + message);
    }

    public static void logv(String module, String tag, String message) {
        Log.v(module, tag + " " + message);
    }

    public static void logw(String module, String tag, String message) {
        Log.w(module, tag + " " + message);
    }

    public static void loge(String module, String tag, String message) {
        Log.e(module, tag + " " + message);
    }
}
