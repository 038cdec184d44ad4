// Stands in for the update SDK (com.taobao.update, not served): there is no update service here, so
// no update is ever found.

package com.taobao.update.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

public class UpdateUtils {
    public static String getProcessName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == Process.myPid()) {
                    return info.processName;
                }
            }
        }
        return context.getPackageName();
    }
}
