/*
 * Process-level helpers: wiping the app's user data through ActivityManager, sending the user home
 * and killing the current process, and reading the part of the current process name after the
 * colon.
 */
package com.mivano.common.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.doraemon.Doraemon;
import com.mivano.databox.library.AppContext;

/**
 * 进程工具类
 */

public class ProcessUtil {

    /**
     * 把自己的数据清空
     */
    public static void clearAppUserData() {
        // Any failure, including a missing system service, is printed and swallowed.
        try {
            ActivityManager activityManager = (ActivityManager) AppContext.get().getSystemService(Context.ACTIVITY_SERVICE);
            activityManager.clearApplicationUserData();
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * When an activity is given, the home screen is started first and then this process is killed;
     * with a null activity the process is killed directly.
     */
    public static void kill(Activity activity) {
        Intent i = new Intent(Intent.ACTION_MAIN);
        i.addCategory(Intent.CATEGORY_HOME);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (activity != null) {
            activity.startActivity(i);
        }
        android.os.Process.killProcess(android.os.Process.myPid());
    }


    /**
     * get the current process simple name
     */
    public static String getCurrentProcessSimpleName() {
        // Splits on ":" and returns the suffix only when there are exactly two parts. "app:push"
        // gives "push", while "app", "app:a:b" or an empty name gives "MAIN".
        String processName = Doraemon.getCurrentProcessName();
        if (!TextUtils.isEmpty(processName)) {
            String simpleName[] = processName.split(":");
            if (simpleName.length == 2) {
                return simpleName[1];
            }
        }
        return "MAIN";
    }

}
