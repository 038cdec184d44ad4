// Stands in for the WindVane SDK (android.taobao.windvane, not served): its process check.
package android.taobao.windvane.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

public class CommonUtils {
    public static boolean isMainProcess(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null || manager.getRunningAppProcesses() == null) {
            return true;
        }
        for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
            if (info.pid == Process.myPid()) {
                return context.getPackageName().equals(info.processName);
            }
        }
        return true;
    }
}
