/*
 * Finds and caches the current process name, used by the fallback marker to name a file per
 * process. getCurrentProcessName tries ActivityThread reflection, then the ActivityManager list of
 * running processes, then /proc cmdline, stopping at the first non-empty name.
 * getCurrentProcessSimpleName reduces that name to the part after ':' or "MAIN". Both results are
 * kept in public statics.
 */
package com.alibaba.android.dingtalk.anrcanary.compat;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.List;

@SuppressLint("PrivateApi")
public class ProcessUtils {

    public static String sCurrentProcessName;
    public static String sCurrentProcessSimpleName;

    public static boolean isMainProcess(Context context) {
        // A null context or an unknown process name is treated as the main process.
        if (context == null) {
            return true;
        }
        String processName = getCurrentProcessName(context);
        String packageName = context.getPackageName();
        return TextUtils.isEmpty(processName) || TextUtils.equals(processName, packageName);
    }

    @SuppressWarnings("unused")
    public static String getCurrentProcessSimpleName(Context context) {
        // The simple name is cached after the first call, even when it fell back to "MAIN".
        if (!TextUtils.isEmpty(sCurrentProcessSimpleName)) {
            return sCurrentProcessSimpleName;
        }
        String current = getCurrentProcessName(context);
        if (!TextUtils.isEmpty(current)) {
            String[] arr = current.split(":");
            // Only exactly two parts count: "pkg:remote" gives "remote", while "pkg" or "a:b:c"
            // gives "MAIN".
            if (arr.length == 2) {
                sCurrentProcessSimpleName = arr[1];
                return sCurrentProcessSimpleName;
            }
        }
        sCurrentProcessSimpleName = "MAIN";
        return sCurrentProcessSimpleName;
    }

    public static String getCurrentProcessName(Context context) {
        if (!TextUtils.isEmpty(sCurrentProcessName)) {
            return sCurrentProcessName;
        }
        sCurrentProcessName = getProcessNameFromReflection();
        if (TextUtils.isEmpty(sCurrentProcessName)) {
            sCurrentProcessName = getProcessNameFromAms(context);
        }
        if (TextUtils.isEmpty(sCurrentProcessName)) {
            sCurrentProcessName = getProcessNameFromKernel();
        }
        // An empty string is stored instead of null, but the isEmpty check above treats it as not
        // cached, so a failed lookup repeats on every call.
        if (sCurrentProcessName == null) {
            sCurrentProcessName = "";
        }
        return sCurrentProcessName;
    }

    @SuppressLint("PrivateApi")
    public static String getProcessNameFromReflection() {
        try {
            @SuppressWarnings("rawtypes")
            Class clazz = Class.forName("android.app.ActivityThread");
            @SuppressWarnings("unchecked")
            Method method = clazz.getDeclaredMethod("currentProcessName");
            method.setAccessible(true);
            return (String) method.invoke(null);
        } catch (Throwable ignored) {
        }
        return null;
    }

    public static String getProcessNameFromAms(Context context) {
        if (context == null) {
            return null;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return null;
        }
        String processName = null;
        try {
            int pid = Process.myPid();
            List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
            if (list == null) {
                return null;
            }
            // Picks the first entry whose pid equals this process's pid; null entries are skipped.
            for (ActivityManager.RunningAppProcessInfo proc : list) {
                if (proc != null && proc.pid == pid) {
                    processName = proc.processName;
                    break;
                }
            }
        } catch (Throwable ignored) {
        }
        return processName;
    }

    public static String getProcessNameFromKernel() {
        BufferedReader buff = null;
        String line;
        try {
            // cmdline holds NUL-separated arguments; readLine reads up to a newline or end of
            // file, and trim strips trailing NULs too, since it removes every char up to U+0020.
            buff = new BufferedReader(new FileReader("/proc/" + Process.myPid() + "/cmdline"));
            line = buff.readLine();
            if (!TextUtils.isEmpty(line)) {
                line = line.trim();
            }
        } catch (Throwable ignored) {
            // The reader is closed on both the failure path and the success path below, and close
            // errors are ignored.
            if (buff != null) {
                try {
                    buff.close();
                } catch (Throwable ignored2) {
                }
            }
            return null;
        }
        try {
            buff.close();
        } catch (Throwable ignored) {
        }
        return line;
    }
}
