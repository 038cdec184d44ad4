/*
 * Writes debug lines; the commit form joins the dimension and measure maps as their toString gives
 * them.
 */
package com.youku.vpm.utils;

import android.util.Log;

import java.util.Map;

/**
 * The play-report module's commit log.
 */
public class LogUtil {
    public static void printLog(String tag, Map dimensions, Map measures) {
        Log.d(tag, "dimensions=" + dimensions + " measures=" + measures);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
