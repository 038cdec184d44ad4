/*
 * Writes info lines under three fixed tags and errors under the caller's tag, and names the active
 * network.
 */
package com.youku.playerservice.axp.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

/**
 * The player's logs: play, play-info request and per-session flow lines, and errors.
 */
public class TLogUtil {

    private static final String TAG_PLAY = "AxpPlay";
    private static final String TAG_HTTP = "AxpHttp";
    private static final String TAG_FLOW = "AxpFlow";

    public static void playLog(String msg) {
        Log.i(TAG_PLAY, msg);
    }

    public static void httpLog(String msg) {
        Log.i(TAG_HTTP, msg);
    }

    public static void flowLog(String sessionId, String msg) {
        // The bracketed session id lets one session's lines be picked out of the flow tag.
        Log.i(TAG_FLOW, "[" + sessionId + "] " + msg);
    }

    public static void loge(String tag, String msg) {
        Log.e(tag, msg);
    }

    /**
     * The active network's type name, "none" without one.
     */
    public static String getNetWorkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A missing ConnectivityManager and a missing active network both give "none"; otherwise
        // this is the platform type name, such as WIFI or MOBILE.
        return info == null ? "none" : info.getTypeName();
    }
}
