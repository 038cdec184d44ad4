package com.youku.vpm.utils;

import android.util.Log;

/**
 * The play-report module's error log.
 */
public class TLogUtil {

    public static void loge(String tag, String msg) {
        Log.e(tag, msg);
    }
}
