/*
 * Checks a permission for the current process's pid, uid and package. It uses androidx
 * PermissionChecker on Android 6.0 and later and PermissionChecker19 below that.
 */
package com.alibaba.android.dingtalk.permission.compat.util.compat;

import android.content.Context;
import android.os.Build;
import android.os.Process;

import androidx.annotation.NonNull;
import androidx.core.content.PermissionChecker;

/**
 * 权限检测工具
 */
@SuppressWarnings("WeakerAccess")
public class PermissionCheckerCompat {

    public static int checkSelfPermission(@NonNull Context context, @NonNull String permission) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return PermissionChecker.checkPermission(context, permission, Process.myPid(), Process.myUid(), context
                    .getPackageName());
        }

        // Below M an AppOps block yields -2, the same value androidx uses for an app-op denial, so
        // callers see matching codes on both paths.
        return PermissionChecker19.checkPermission(context, permission, Process.myPid(), Process.myUid(), context
                .getPackageName());
    }
}
