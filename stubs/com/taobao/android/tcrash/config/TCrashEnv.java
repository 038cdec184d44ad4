// Stand-in for the TCrash SDK's environment, which Maven Central doesn't serve: it holds the
// context, names the current process and keeps the facts the app adds for crash reports.
package com.taobao.android.tcrash.config;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.util.LinkedHashMap;
import java.util.Map;

public class TCrashEnv {
    private final Context context;
    private final Map<String, Object> infos = new LinkedHashMap<>();
    private String processName;

    public TCrashEnv(Context context) {
        this.context = context;
    }

    public Context context() {
        return context;
    }

    public synchronized String processName() {
        if (processName == null) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null && am.getRunningAppProcesses() != null) {
                for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                    if (info.pid == Process.myPid()) {
                        processName = info.processName;
                        break;
                    }
                }
            }
            if (processName == null) {
                processName = context.getPackageName();
            }
        }
        return processName;
    }

    public synchronized void add(String key, Object value) {
        infos.put(key, value);
    }
}
