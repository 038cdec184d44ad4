package com.alibaba.doraemon.audio.opus;

import android.text.TextUtils;

import com.alibaba.doraemon.DoraemonLog;

import java.io.File;

public class Utils {

    public static boolean isFileExist(String path) {
        return !TextUtils.isEmpty(path) && new File(path).isFile();
    }

    public static void printE(String tag, Throwable throwable) {
        DoraemonLog.e(tag, android.util.Log.getStackTraceString(throwable));
    }
}
