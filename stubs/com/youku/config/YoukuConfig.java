// Stands in for the Youku app config, not served: the online environment (0) and the app's own version; no GUID or user agent is assigned here.
package com.youku.config;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.mivano.databox.library.AppContext;

public class YoukuConfig {
    public static String GUID;
    public static String User_Agent;
    public static String versionName;
    public static int versionCode;

    static {
        try {
            Context context = AppContext.get();
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = info.versionName;
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException | RuntimeException ignored) {
        }
    }

    public static int getEnvType() {
        return 0;
    }
}
