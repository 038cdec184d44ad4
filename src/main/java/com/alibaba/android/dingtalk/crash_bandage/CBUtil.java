/*
 * Helpers for the crash bandage: a debuggable-build check that reads the context
 * CrashBandageContext holds, and a recursive delete for files and directories.
 */
package com.alibaba.android.dingtalk.crash_bandage;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.io.File;

public class CBUtil {

    /**
     * 应用是否为可调试包
     */
    public static boolean isDebug() {
        Context context = CrashBandageContext.getContext();
        // Before install has stored a context, the check reports a non-debuggable build.
        if (context == null) {
            return false;
        }
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * 删除文件，目录连同其内容一起删除
     */
    public static void deleteFile(String path) {
        if (path == null) {
            return;
        }
        File file = new File(path);
        // listFiles gives null for a plain file or a missing path, which ends the recursion;
        // children go first because a directory must be empty before delete succeeds.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child.getAbsolutePath());
            }
        }
        file.delete();
    }
}
