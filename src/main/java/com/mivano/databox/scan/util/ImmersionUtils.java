/*
 * Reads the system status bar height in pixels and reports whether the device API level is at
 * least M. Each method first asks InstrumentAPI whether the held ISurgeon supports its key, and if
 * so returns the dispatched result instead of running its own body.
 */
package com.mivano.databox.scan.util;

import android.content.Context;
import android.os.Build;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

public class ImmersionUtils {
    private static transient ISurgeon $surgeonFlag;
    public final static String TAG = "ImmersionUtils";

    public static int getStatusBarHeight(Context context) {
        // Read into a local once, so the support check and the dispatch use the same instance.
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-976656639")) {
            return (int) surgeon.surgeon$dispatch("-976656639", new Object[]{context});
        }
        // Stays 0 when the framework has no such dimen (getIdentifier returns 0) or any lookup
        // throws, so callers get 0 rather than an exception.
        int statusBarHeight = 0;
        try {
            int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
            }
        } catch (Exception e) {

        }

        return statusBarHeight;
    }

    /**
     * 当前版本是否支持沉浸式通知栏模式
     */
    public static boolean isSupportImmersion() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1158158954")) {
            return (boolean) surgeon.surgeon$dispatch("1158158954", new Object[]{});
        }

        // M is API 23, so lower levels report false.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
