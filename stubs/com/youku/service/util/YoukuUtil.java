// Stands in for the Youku service helper's tips and click check, not served: shows platform toasts.
package com.youku.service.util;

import android.widget.Toast;

import com.mivano.databox.library.AppContext;

public class YoukuUtil {
    private static long lastClickTime;

    /** True unless the last accepted click was less than {@code intervalMs} ago. */
    public static synchronized boolean checkClickEvent(int intervalMs) {
        long now = android.os.SystemClock.elapsedRealtime();
        if (now - lastClickTime < intervalMs) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    public static String getTTID() {
        return middleware.core.support.channel.TtidProvider.getTtid();
    }

    public static void showTips(int resId, long time) {
        showTips(AppContext.get().getString(resId), time);
    }

    public static void showTips(int resId) {
        showTips(resId, Toast.LENGTH_SHORT);
    }

    public static void showTips(String msg, long time) {
        Toast.makeText(AppContext.get(), msg, time > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static void showTips(String msg) {
        showTips(msg, Toast.LENGTH_SHORT);
    }

    public static void showToast(Object obj) {
        showTips(String.valueOf(obj));
    }
}
