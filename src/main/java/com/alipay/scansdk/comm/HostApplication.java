/*
 * Holds the application context shared across the process that SDK storage and lookups use;
 * attachHostContext ignores null and replaces any earlier context.
 */
package com.alipay.scansdk.comm;

import android.app.Application;
import android.content.Context;

/**
 * <p>
 * 代理Application用于内部操作
 */

public class HostApplication {

    public static Context mInstance;

    public static Context getInstance() {
        return mInstance;
    }

    public static void attachHostContext(Context context) {
        if (context != null) {
            mInstance = (Application) context.getApplicationContext();
        }
    }
}
