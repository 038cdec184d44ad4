package com.alibaba.doraemon.audio.opus;

import android.text.TextUtils;

import com.alibaba.doraemon.DoraemonLog;

import java.io.File;

public class Utils {

    public static boolean isFileExist(String path) {
        return !TextUtils.isEmpty(path) && new File(path).isFile();
    }

    /**
     * The text after the last dot of the url, or "" when it has none.
     */
    public static String getExtention(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        int dot = url.lastIndexOf('.');
        return dot >= 0 ? url.substring(dot + 1) : "";
    }

    public static void printE(String tag, Throwable throwable) {
        DoraemonLog.e(tag, android.util.Log.getStackTraceString(throwable));
    }
}
