/*
 * Writes module logs to the Android log under one fixed tag; only warnings and errors are emitted,
 * each prefixed with the caller's tag.
 */
package com.youku.alisubtitle.utils;

import android.util.Log;

/**
 * log内部会拼接一个tag，所有的log的tag必须为AliSubtitle，某个模块的log需要拼接字段，方便搜索
 */
public class TLogUtils {
    /**
     * Every emitted line uses this tag, so the caller's tag only appears inside the message text,
     * e.g. "tag: X, content: Y".
     */
    public static final String TAG = "AliSubtitleTLogs";

    // Debug, info and verbose output is suppressed; only the message is built.
    public static void logd(String tag, String msg) {
        new StringBuilder().append("tag: ").append(tag).append(", content: ").append(msg);
    }

    public static void logi(String tag, String msg) {
        new StringBuilder().append("tag: ").append(tag).append(", content: ").append(msg);
    }

    public static void logw(String tag, String msg) {
        // Uses string concatenation where the suppressed levels use a discarded StringBuilder.
        Log.w(TAG, "tag: " + tag + ", content: " + msg);
    }

    public static void loge(String tag, String msg) {
        Log.e(TAG, "tag: " + tag + ", content: " + msg);
    }

    public static void logv(String tag, String msg) {
        new StringBuilder().append("tag: ").append(tag).append(", content: ").append(msg);
    }
}
