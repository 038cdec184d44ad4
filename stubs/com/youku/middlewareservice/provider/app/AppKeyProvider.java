// Stands in for the Youku middleware's AppKeyProvider (app context, debuggable flag), not served: answers from the app's own context.
package com.youku.middlewareservice.provider.app;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.mivano.databox.library.AppContext;

public class AppKeyProvider {
    public static Context getAppContext() {
        return AppContext.get();
    }

    public static Context getContext() {
        return AppContext.get();
    }

    public static String getPackageName() {
        return AppContext.get().getPackageName();
    }

    /** The Youku app key; this app has none. */
    public static String getAppKey() {
        return null;
    }

    public static boolean isDebuggable() {
        return (AppContext.get().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** Whether the UI says "WLAN" for Wi-Fi; no device here asks for it. */
    public static boolean isUseWlan() {
        return false;
    }

    public static boolean isDebug() {
        return isDebuggable();
    }

    /** Whether the app runs as a 64-bit process. */
    public static boolean isAbi64() {
        return android.os.Process.is64Bit();
    }

    /** Whether a device maker preinstalled the app; this app is installed by its user. */
    public static boolean isPreInstalled() {
        return false;
    }

    /** The preinstalling maker's info; there is none. */
    public static String getPreInstallInfo() {
        return null;
    }
}
