/*
 * Asks the PackageManager for the package with no flags. A result means installed;
 * NameNotFoundException means not installed. A null context or a null or empty name returns false
 * without asking.
 */
package com.mivano.databox.sd_sharekit;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Tells whether an app is installed, by its package name.
 */
public class SoftwareInstallationHelper {

    public static boolean isInstall(Context context, String packageName) {
        if (context == null || packageName == null || packageName.isEmpty()) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
