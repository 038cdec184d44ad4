/*
 * Picks the MIUI security-center permission editor for this app from the MIUI major version, which
 * is read from a system property. Below 6 it returns null, for 6 and 7 the older editor activity,
 * and for 8 and later the action-based editor. Both editors receive the package name as
 * "extra_pkgname".
 */
package com.alibaba.android.dingtalk.permission.compat.page.vendor;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.android.dingtalk.permission.compat.page.PermissionPage;
import com.alibaba.android.dingtalk.permission.compat.util.common.SystemProperties;

/**
 * Xiaomi Permission Page
 */
public class XiaomiPermissionPage implements PermissionPage {
    /**
     * MIUI major version
     */
    public static int getMiuiVersion() {
        try {
            String versionName = SystemProperties.get("ro.miui.ui.version.name");
            if (!TextUtils.isEmpty(versionName)) {
                // substring(1) drops the first character, so a value such as "V10" parses as 10. A
                // missing property or one that does not parse ends at -1 below.
                return Integer.parseInt(versionName.substring(1));
            }
        } catch (Throwable ignored) {
        }
        return -1;
    }

    @Override
    public Intent permissionPage(@NonNull Context context) {
        int miuiVersion = getMiuiVersion();
        // An unknown version (-1) also lands here, and the null intent makes PermissionPageManager
        // fall back to the default page.
        if (miuiVersion < 6) {
            return null;
        }
        // Versions 6 and 7 use the editor without an action; every version from 8 up, for example
        // 12, gets permissionPageV8.
        if (miuiVersion == 6 || miuiVersion == 7) {
            return permissionPageV6(context);
        }
        return permissionPageV8(context);
    }

    /**
     * MIUI 6 or 7
     */
    public final Intent permissionPageV6(Context context) {
        return new Intent()
                .setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity")
                .putExtra("extra_pkgname", context.getPackageName());
    }

    /**
     * MIUI 8 or later
     */
    public final Intent permissionPageV8(Context context) {
        return new Intent("miui.intent.action.APP_PERM_EDITOR")
                .setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity")
                .putExtra("extra_pkgname", context.getPackageName());
    }
}
