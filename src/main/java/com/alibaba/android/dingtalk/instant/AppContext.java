/*
 * Holds one app-wide ContextWrapper and a shared background flag in static fields. init must run
 * before getInstance, which otherwise throws a RuntimeException; the flag starts false until
 * setBackground changes it.
 */
package com.alibaba.android.dingtalk.instant;

import android.content.Context;
import android.content.ContextWrapper;

public class AppContext extends ContextWrapper {

    private AppContext(Context context) {
        super(context);
    }

    private static AppContext mInstance;

    private static boolean mBackground;

    public static AppContext getInstance() {
        if (mInstance == null) {
            throw new RuntimeException("please call init<> method before.");
        }

        return mInstance;
    }

    public static void init(Context context) {
        // Each call replaces the previous instance, so a later init silently swaps the context
        // every caller sees.
        mInstance = new AppContext(context);
    }

    public static boolean isBackground() {
        return mBackground;
    }

    public static void setBackground(boolean background) {
        mBackground = background;
    }
}
