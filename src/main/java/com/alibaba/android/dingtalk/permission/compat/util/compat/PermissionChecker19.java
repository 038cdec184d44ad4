/*
 * Checks a permission below Android 6.0 by combining the manifest grant with the AppOps mode. The
 * permission is mapped to an op index through AppOpsManager's hidden sOpPerms table, then hidden
 * checkOp is called reflectively for the uid and package. The result is PERMISSION_GRANTED,
 * PERMISSION_DENIED, or -2 when the manifest grants the permission but AppOps does not allow it.
 */
package com.alibaba.android.dingtalk.permission.compat.util.compat;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * SDK < 23 兼容代码
 */
public class PermissionChecker19 {

    public static int checkPermission(@NonNull Context context, @NonNull String permission, int pid, int uid,
                                      String packageName) {

        // A manifest denial returns at once, before any reflection is done.
        final int manifestRet = context.checkPermission(permission, pid, uid);
        if (manifestRet == PackageManager.PERMISSION_DENIED) {
            return PackageManager.PERMISSION_DENIED;
        }

        // 没有对应的op时，只以manifest权限为准
        final int op = permissionToOp(permission);
        // -1 means no op matched or the reflection failed, so the manifest grant alone decides.
        if (op == -1) {
            return PackageManager.PERMISSION_GRANTED;
        } else {
            final String opPackageName;

            // 未传入包名时取该uid下的第一个包名
            if (packageName != null) {
                opPackageName = packageName;
            } else {
                // For a shared uid only the first listed package is checked, and a uid with no
                // packages counts as denied.
                String[] packageNames = context.getPackageManager().getPackagesForUid(uid);
                if (packageNames == null || packageNames.length <= 0) {
                    return PackageManager.PERMISSION_DENIED;
                }

                opPackageName = packageNames[0];
            }

            final int opRet = checkOp(context, uid, op, opPackageName);
            // Any mode but MODE_ALLOWED, such as MODE_IGNORED, maps to -2. This stays distinct
            // from PERMISSION_DENIED (-1), so callers can tell an AppOps block from a manifest
            // denial.
            if (opRet != AppOpsManager.MODE_ALLOWED) {
                // 被AppOps禁止
                return -2;
            }

            return PackageManager.PERMISSION_GRANTED;
        }
    }

    /**
     * Maps a permission to its index in AppOpsManager's op permission table.
     *
     * @param permission the permission to map.
     * @return the op index, or -1 if none is found.
     */
    @SuppressLint("NewApi")
    public static int permissionToOp(@NonNull String permission) {

        try {
            Field sOpPermsField = AppOpsManager.class.getDeclaredField("sOpPerms");
            sOpPermsField.setAccessible(true);
            String[] sOpPerms = (String[]) sOpPermsField.get(null);
            if (sOpPerms != null) {
                // The op index is the array position: a permission found at sOpPerms[5] maps to op
                // 5, and the first match wins.
                for (int ret = 0; ret < sOpPerms.length; ++ret) {
                    if (TextUtils.equals(sOpPerms[ret], permission)) {
                        return ret;
                    }
                }
            }
        } catch (Exception e) {
            // 反射失败时视为无对应op
        }

        return -1;
    }

    @SuppressLint("NewApi")
    public static int checkOp(@NonNull Context context, int uid, int op, @NonNull String packageName) {
        try {
            AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            Method method = AppOpsManager.class.getDeclaredMethod("checkOp", int.class, int.class, String.class);
            method.setAccessible(true);
            return (Integer) method.invoke(appOpsManager, op, uid, packageName);
        } catch (Exception e) {
            // A reflection failure reports MODE_ALLOWED, so checkPermission then grants on the
            // manifest result alone.
            return AppOpsManager.MODE_ALLOWED;
        }
    }
}
