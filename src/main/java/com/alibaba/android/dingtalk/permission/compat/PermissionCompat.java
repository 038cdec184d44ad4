/*
 * Static entry point for permission work: the request methods hand off to
 * AvoidOnRequestPermission, and the rest answer status questions or show UI through util classes.
 * hasSelfPermissions, verifyPermissions and shouldShowRequestPermissionRationale are also the
 * predicates the request flow uses to choose between granting, showing a rationale, requesting,
 * and denial or never-ask handling. A statistics sink can be installed in a static field and is
 * consulted on each permissionStatistics call. The overlay, write-settings and unknown-source
 * checks test the platform level before calling the system.
 */
package com.alibaba.android.dingtalk.permission.compat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.alibaba.android.dingtalk.permission.annotation.PermissionRequest;
import com.alibaba.android.dingtalk.permission.compat.avoid.AvoidOnRequestPermission;
import com.alibaba.android.dingtalk.permission.compat.avoid.IPermissionCallback;
import com.alibaba.android.dingtalk.permission.compat.constant.Constants;
import com.alibaba.android.dingtalk.permission.compat.page.PermissionPageManager;
import com.alibaba.android.dingtalk.permission.compat.statistic.Statistics;
import com.alibaba.android.dingtalk.permission.compat.util.PermissionDeniedUtils;
import com.alibaba.android.dingtalk.permission.compat.util.PermissionNeverAskUtils;
import com.alibaba.android.dingtalk.permission.compat.util.PermissionRationUtils;
import com.alibaba.android.dingtalk.permission.compat.util.PermissionUtils;
import com.alibaba.android.dingtalk.permission.compat.util.common.CommonUtils;
import com.alibaba.android.dingtalk.permission.compat.util.rimet.TraceUtils;

/**
 * 权限框架入口
 */

public class PermissionCompat {
    /**
     * Shared process-wide statistics sink; while it is null, permissionStatistics does nothing.
     */
    public static PermissionStatistics sPermissionStatistics;

    /**
     * Private so the class is used only through its static methods.
     */
    private PermissionCompat() {
    }

    /**
     * 对Fragment.requestPermissions的封装
     * @param fragment 该变量不能为null
     * @param requestCode 回调码
     * @param permissions 申请的权限
     * @param callback 该变量不能为null
     *                 PermissionCallbackAdapter
     *                 有权限判断及处理的默认实现
     */
    public static void checkRequestPermissions(
            Fragment fragment,
            int requestCode,
            @NonNull String[] permissions,
            @NonNull IPermissionCallback callback) {
        // Both overloads only delegate; a null component or callback is ignored there, without an
        // exception.
        AvoidOnRequestPermission.checkRequestPermissions(fragment, requestCode, permissions, callback);
    }

    /**
     * 对Activity.requestPermissions的封装
     * @param activity 该变量不能为null
     * @param requestCode 回调码
     * @param permissions 申请的权限
     * @param callback 该变量不能为null
     *                 PermissionCallbackAdapter
     *                 有权限判断及处理的默认实现
     */
    public static void checkRequestPermissions(
            Activity activity,
            int requestCode,
            @NonNull String[] permissions,
            @NonNull IPermissionCallback callback) {
        AvoidOnRequestPermission.checkRequestPermissions(activity, requestCode, permissions, callback);
    }

    /**
     *
     * Determine whether you have been granted permission.
     * @return true = granted, also when context or permissions are missing
     */
    public static boolean hasSelfPermissions(Context context, String... permissions) {
        // A null context is treated as granted rather than failing.
        if ( context == null ){
            return true;
        }
        if ( permissions == null || permissions.length <= 0){
            return true;
        }
        // Permissions that PermissionUtils.permissionExists rejects are skipped. For example, if
        // the first permission exists and is granted and the second does not exist, the result is
        // true. The loop stops at the first missing grant.
        for (String permission : permissions) {
            if (PermissionUtils.permissionExists(permission)){
                if (!PermissionUtils.hasSelfPermission(context, permission)){
                    TraceUtils.trace("Has not permission=" + permission);
                    return false;
                }
            }
        }
        // Recorded only when every checked permission passes, never on the early null or empty
        // returns.
        Statistics.statistic(context, permissions, Statistics.Type.hasSelfPermissions);
        return true;
    }

    public static boolean verifyPermissions(Context context, String[] permissions, int[] grantResults){
        // && binds tighter than ||, so this reads (targetSdk >= 23 and the compat-version check is
        // false) or hasSelfPermissions. The self check runs, and may record a statistic, only when
        // the first part is false. When neither holds, the grant results are ignored and the
        // result is false.
        if ( getTargetSdkVersion(context) >= 23 && !CommonUtils.isXiaomiCompatVersion()
                || hasSelfPermissions(context, permissions) ){
            return verifyPermissions(grantResults);
        }
        return false;
    }

    /**
     *
     * Determine the result of granting permission.
     * @return true = granted
     */
    public static boolean verifyPermissions(int... grantResults) {
        // A null or empty result array counts as not granted.
        if ( grantResults == null || grantResults.length == 0){
            return false;
        }
        // Every entry must be granted; for example, results {0, -1} give false because -1 is
        // PERMISSION_DENIED.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Is it necessary to show permission app.
     * 需要弹框的权限的实现
     *
     * @return true = show ration
     */
    public static boolean shouldShowRequestPermissionRationale(Activity activity, String... permissions){
        if (activity == null){
            return false;
        }
        if (permissions == null || permissions.length <= 0){
            return false;
        }
        // Any permission in Constants.SENSITIVE_PERMISSIONS forces true whatever the system says,
        // so sensitive permissions always take the rationale path. Otherwise a single permission
        // for which the system wants a rationale is enough.
        for (String permission : permissions) {
            if (Constants.SENSITIVE_PERMISSIONS.contains(permission)
                    || ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)){
                return true;
            }
        }
        return false;
    }

    /**
     *
     * @return apk targetSdkVersion
     */
    public static int getTargetSdkVersion(@NonNull Context context){
        return CommonUtils.getTargetSdkVersion(context);
    }

    /**
     * 权限弹框，直接将申请权限和onDenied通知传进来
     */
    public static void showRationDialog(@NonNull Fragment fragment, @NonNull String[] permissions, @NonNull PermissionRequest request){
        PermissionRationUtils.showDialog(fragment, permissions, request);
    }

    /**
     * 权限弹框，直接将申请权限和onDenied通知传进来
     */
    public static void showRationDialog(@NonNull Activity activity, @NonNull String[] permissions, @NonNull PermissionRequest request){
        PermissionRationUtils.showDialog(activity, permissions, request);
    }

    /**
     * 权限被拒绝
     */
    public static void onDenied(@NonNull Fragment fragment, @NonNull String[] permissions){
        // Below API 23 a denial goes straight to the never-ask dialog; from 23 on only a toast is
        // shown, using the fragment's Activity.
        if ( Build.VERSION.SDK_INT < 23 ){
            PermissionNeverAskUtils.showDialog(fragment, permissions);
        } else {
            PermissionDeniedUtils.showToast(fragment.getActivity(), permissions);
        }
    }

    /**
     * 权限被拒绝
     */
    public static void onDenied(@NonNull Activity activity, @NonNull String[] permissions){
        if ( Build.VERSION.SDK_INT < 23 ) {
            PermissionNeverAskUtils.showDialog(activity, permissions);
        } else {
            PermissionDeniedUtils.showToast(activity, permissions);
        }
    }

    /**
     * 权限手机设置中被禁止
     */
    public static void onNeverAsk(@NonNull Fragment fragment, @NonNull String[] permissions){
        PermissionNeverAskUtils.showDialog(fragment, permissions);
    }

    /**
     * 权限手机设置中被禁止
     */
    public static void onNeverAsk(@NonNull Activity activity, @NonNull String[] permissions){
        PermissionNeverAskUtils.showDialog(activity, permissions);
    }

    /**
     * A null permission leaves the choice of settings page to PermissionPageManager.
     */
    public static boolean gotoPermissionPage(@NonNull Context context){
        return gotoPermissionPage(context, null);
    }

    /**
     * 跳转到系统设置页
     *
     * @param context     上下文
     * @param permission 需要打开的权限
     * @return true = 成功
     */
    public static boolean gotoPermissionPage(@NonNull Context context, @Nullable String permission){
        return PermissionPageManager.gotoPermissionPage(context, permission);
    }

    /**
     * 在设置中开启：悬浮窗
     *
     * @return true = 已开启
     */
    @SuppressLint("NewApi")
    public static boolean canDrawOverlays(@NonNull Context context){
        if ( context == null ){
            return false;
        }
        // Below M this is always false, since Settings.canDrawOverlays only exists from API 23.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.canDrawOverlays(context);
    }

    /**
     * 权限：WRITE_SETTINGS 修改系统设置
     *
     * @return true = 已开启
     */
    public static boolean canWrite(@NonNull Context context){
        if ( context == null ){
            return false;
        }
        // Same rule as canDrawOverlays: always false below M.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.System.canWrite(context);
    }

    /**
     * 权限：REQUEST_INSTALL_PACKAGES 安装未知来源应用
     *
     * @return true = 允许
     */
    public static boolean canRequestPackageInstalls(@NonNull Context context){
        if (context == null){
            return false;
        }
        // Below O the result is always true; from O on, a null PackageManager gives false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                return packageManager.canRequestPackageInstalls();
            }
            return false;
        } else {
            return true;
        }
    }

    public static void setPermissionStatistics(PermissionStatistics permissionStatistics) {
        PermissionCompat.sPermissionStatistics = permissionStatistics;
    }

    /**
     * eventId goes in as commit's first argument and permissionName as its second.
     */
    public static void permissionStatistics(String eventId, String permissionName) {
        if (sPermissionStatistics != null) {
            sPermissionStatistics.commit(eventId, permissionName);
        }
    }
}
