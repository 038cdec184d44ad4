// Stands in for the APM SDK (com.taobao.monitor, not served): the app's context and build kind.

package com.taobao.monitor.impl.common;

import android.app.AppGlobals;
import android.content.Context;
import android.content.pm.ApplicationInfo;

public class Global {
    private static final Global INSTANCE = new Global();

    public static Global instance() {
        return INSTANCE;
    }

    public Context context() {
        return AppGlobals.getInitialApplication();
    }

    public boolean isDebug() {
        Context context = context();
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** Whether this is a grey (pre-release) package; this build is none. */
    public boolean isGreyPackage() {
        return false;
    }
}
