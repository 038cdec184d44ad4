// Stands in for the PHA SDK (com.taobao.pha, not served): its debug check: whether the app is a
// debuggable build.
package com.taobao.pha.core.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.taobao.pha.core.PHASDK;

public class CommonUtils {
    public static boolean isApkDebug() {
        Context context = PHASDK.context();
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
