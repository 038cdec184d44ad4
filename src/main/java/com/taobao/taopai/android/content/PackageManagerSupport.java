/*
 * Reads the running app's own version name from its package info, and throws if the package is not
 * found.
 */
package com.taobao.taopai.android.content;

import android.content.Context;
import android.content.pm.PackageManager;

public class PackageManagerSupport {

    public static String getVersionName(Context context) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    }
}
