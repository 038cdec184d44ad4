/*
 * Answers whether the app holds a permission. hasSelfPermission treats null or empty input, and
 * any permission whose remote check is off, as held. Write-settings, overlay and install-packages
 * on M or later are answered by PermissionCompat. Xiaomi-compatible builds use a combined
 * runtime-grant and app-op check, and every other case uses PermissionCheckerCompat.
 * MIN_SDK_PERMISSIONS holds the first SDK level at which certain permissions exist, and
 * permissionExists compares it with the device.
 */
package com.alibaba.android.dingtalk.permission.compat.util;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.collection.SimpleArrayMap;
import androidx.core.content.ContextCompat;

import com.alibaba.android.dingtalk.permission.compat.PermissionCompat;
import com.alibaba.android.dingtalk.permission.compat.util.common.CommonUtils;
import com.alibaba.android.dingtalk.permission.compat.util.compat.PermissionCheckerCompat;
import com.alibaba.android.dingtalk.permission.compat.util.rimet.TraceUtils;

/**
 * Permission util
 */
public class PermissionUtils {
    /**
     * Optional permission sdk version
     */
    public static final SimpleArrayMap<String, Integer> MIN_SDK_PERMISSIONS;

    static {
        // Permissions not listed here are treated by permissionExists as present at every SDK
        // level.
        MIN_SDK_PERMISSIONS = new SimpleArrayMap<>();
        MIN_SDK_PERMISSIONS.put("android.permission.USE_SIP", 9);
        MIN_SDK_PERMISSIONS.put("com.android.voicemail.permission.ADD_VOICEMAIL", 14);
        MIN_SDK_PERMISSIONS.put("android.permission.READ_CALL_LOG", 16);
        MIN_SDK_PERMISSIONS.put("android.permission.WRITE_CALL_LOG", 16);
        MIN_SDK_PERMISSIONS.put("android.permission.READ_EXTERNAL_STORAGE", 16);
        MIN_SDK_PERMISSIONS.put("android.permission.BODY_SENSORS", 20);
    }

    /**
     * If sdk version greater than permission optional sdk version
     */
    @TargetApi(Build.VERSION_CODES.DONUT)
    public static boolean permissionExists(@NonNull String permission) {
        Integer minVersion = MIN_SDK_PERMISSIONS.get(permission);
        // BODY_SENSORS on SDK 19 gives 19 >= 20, so false; any permission missing from the map
        // gives true.
        return minVersion == null || Build.VERSION.SDK_INT >= minVersion;
    }

    /**
     * Has self permission
     */
    @TargetApi(Build.VERSION_CODES.DONUT)
    public static boolean hasSelfPermission(Context context, @NonNull String permission) {
        if (context == null || TextUtils.isEmpty(permission)) {
            // Null or empty input is reported as granted, so callers go ahead without prompting.
            return true;
        }
        // With the gray switch off, every permission reads as granted and no real check is made.
        if (!PermissionGrayUtils.isPermissionCheckEnabled(context, permission)) {
            return true;
        }
        // Special
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // These three are granted on system settings screens, so they are checked through
            // PermissionCompat. Any other permission falls out of the switch.
            switch (permission) {
                case Manifest.permission.WRITE_SETTINGS:
                    return PermissionCompat.canWrite(context);
                case Manifest.permission.SYSTEM_ALERT_WINDOW:
                    return PermissionCompat.canDrawOverlays(context);
                case Manifest.permission.REQUEST_INSTALL_PACKAGES:
                    return PermissionCompat.canRequestPackageInstalls(context);
            }
        }
        // Xiaomi
        if (CommonUtils.isXiaomiCompatVersion()) {
            return hasSelfPermissionForXiaomi(context, permission);
        }
        // General
        try {
            return PermissionCheckerCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
        } catch (RuntimeException e) {
            TraceUtils.trace("hasSelfPermission, error=" + e.getMessage());
            return false;
        }
    }

    /**
     * Xiaomi special
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static boolean hasSelfPermissionForXiaomi(Context context, String permission) {
        // The runtime grant must pass before the app-op is consulted.
        if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        try {
            AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            if (appOpsManager == null) {
                return false;
            }
            // A permission with no app-op counts as granted, as the runtime grant already passed.
            String op = AppOpsManager.permissionToOp(permission);
            if (TextUtils.isEmpty(op)) {
                return true;
            }
            // The app-op is checked for this process's uid and package.
            int check = appOpsManager.checkOp(op, Process.myUid(), context.getPackageName());
            if (check == AppOpsManager.MODE_ALLOWED) {
                return true;
            }
            // Foreground-only access counts as granted only for apps targeting below M. For others
            // it falls through to false.
            if (check == AppOpsManager.MODE_FOREGROUND && CommonUtils.getTargetSdkVersion(context) < Build.VERSION_CODES.M) {
                return true;
            }
        } catch (Throwable e) {
            // Errors from the app-op lookup count as granted, because the runtime grant above
            // already passed.
            return true;
        }
        // Any other mode, such as ignored or errored, is reported as denied.
        return false;
    }
}
