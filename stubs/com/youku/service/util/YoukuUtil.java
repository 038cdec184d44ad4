// Stands in for the Youku service helper's tips, not served: shows platform toasts.
package com.youku.service.util;

import android.widget.Toast;

import com.mivano.databox.library.AppContext;

public class YoukuUtil {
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
