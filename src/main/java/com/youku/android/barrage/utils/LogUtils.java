/*
 * Logs a non-empty message under a tag built from the prefix and function name, so funcName draw
 * gives tag opr_2.0_draw; null or empty messages are dropped.
 */
package com.youku.android.barrage.utils;

import android.text.TextUtils;

import unnamed.Logger;

public class LogUtils {

    public final static String LOG_PREFIX = "opr_2.0_";

    public static void TLogPrint(String funcName, String msg){
        if (!TextUtils.isEmpty(msg)){
            String str = LOG_PREFIX + funcName;
            Logger.log(str, "TLogPrint: " + msg);
        }
    }
}
