/*
 * Writes info-level TLog entries under an "OPR_v2_"-prefixed tag and silently skips null or empty
 * messages.
 */
package com.youku.android.utils;

import android.text.TextUtils;

import com.taobao.tlog.adapter.AdapterForTLog;

public class OprLogUtils {
    public static final String LOG_PREFIX = "OPR_v2_";

    public static void TLogPrint(String tag, String str) {
        if (!TextUtils.isEmpty(str)) {
            AdapterForTLog.logi(LOG_PREFIX + tag, "TLogPrint: " + str);
        }
    }
}
