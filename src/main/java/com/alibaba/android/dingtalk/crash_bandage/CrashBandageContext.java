/*
 * Static holder for the application context and the fallback threshold that the bandage reads;
 * CrashBandage.install sets the context before anything else.
 */
package com.alibaba.android.dingtalk.crash_bandage;

import android.content.Context;

/**
 * 绷带运行时的上下文和参数
 */
public class CrashBandageContext {

    /**
     * 24小时内拦截的异常超过这个次数后，绷带在本次安装中禁用；0 表示不计数
     */
    public static final int DEFAULT_FALLBACK_THRESHOLD = 3;

    /**
     * files 目录下绷带的目录名
     */
    public static final String SAFE_DIR_NAME = "crash_bandage";

    public static Context sContext;

    /**
     * Mutable, and starts at the default of 3.
     */
    public static int sFallbackThreshold = DEFAULT_FALLBACK_THRESHOLD;

    public static void setContext(Context context) {
        // The application context is stored instead of the one passed in, so an Activity given
        // here is not retained; null clears it.
        sContext = context == null ? null : context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }

    public static int getFallbackThreshold() {
        return sFallbackThreshold;
    }

    public static String getSafeDirName() {
        return SAFE_DIR_NAME;
    }
}
