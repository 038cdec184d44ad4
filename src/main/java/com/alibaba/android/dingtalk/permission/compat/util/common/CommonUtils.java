/*
 * Static helpers for the permission compat code: a cached lookup of the app's target SDK level, an
 * Activity liveness check, comparisons of permission name arrays, a main-thread test, and a
 * manufacturer check on Android 6.0. The only shared state is the cached target SDK value, so the
 * methods can be called in any order.
 */
package com.alibaba.android.dingtalk.permission.compat.util.common;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.alibaba.wireless.security.aopsdk.replace.android.os.Build;

import java.util.Arrays;

@SuppressWarnings("WeakerAccess")
public class CommonUtils {

    /**
     * 默认为-1，说明未初始化
     */
    public static volatile int sTargetSdkVersion = -1;

    /**
     * 获取应用builid时指定的目标sdk版本，成功获取后会缓存在{@link #sTargetSdkVersion}静态变量中
     *
     * @param context context
     * @return 应用builid时指定的目标sdk版本，为-1视为失败
     */
    public static int getTargetSdkVersion(Context context) {

        // A cached value is returned without touching PackageManager again. Because -1 is the only
        // "unknown" marker, a failed lookup is retried on the next call.
        if (sTargetSdkVersion != -1) {
            return sTargetSdkVersion;
        }

        try {
            if (context != null) {
                PackageManager pm = context.getPackageManager();
                if (pm != null) {
                    PackageInfo info = pm.getPackageInfo(context.getPackageName(), 0);
                    if (info != null) {
                        ApplicationInfo applicationInfo = info.applicationInfo;
                        if (applicationInfo != null) {
                            // Only this assignment moves the cache off -1. Concurrent first
                            // callers may each do the lookup and write the same value.
                            sTargetSdkVersion = applicationInfo.targetSdkVersion;
                        }
                    }
                }
            }
        } catch (Throwable ignore) {
            // 获取失败时保持未初始化状态
        }

        return sTargetSdkVersion;
    }

    public static boolean isActivityActive(@Nullable Activity activity) {

        if (activity == null) {
            return false;
        }

        // An Activity that is finishing counts as inactive even before it is destroyed.
        return !(activity.isDestroyed() || activity.isFinishing());
    }

    public static boolean isPermissionsValid(String[] permissions) {
        return permissions != null && permissions.length > 0;
    }

    @SuppressWarnings("SimplifiableIfStatement")
    public static boolean contains(String[] source, String[] other) {

        if (source == null || other == null) {
            return false;
        }

        // This is a subset test that ignores duplicates. For example, source {A,B} and other {B,B}
        // gives true, and an empty other is true for any non-null source.
        return Arrays.asList(source).containsAll(Arrays.asList(other));
    }

    public static boolean equalsIgnoreSort(String[] a, String[] b) {

        if (a == null || b == null) {
            return false;
        }

        if (a.length != b.length) {
            return false;
        }

        // Sorting copies leaves the callers' arrays in their order. {"B","A"} and {"A","B"} both
        // sort to {"A","B"} and match, while {"A","A"} and {"A","B"} differ because counts matter.
        String[] tempA = new String[a.length];
        String[] tempB = new String[b.length];
        System.arraycopy(a, 0, tempA, 0, a.length);
        System.arraycopy(b, 0, tempB, 0, b.length);

        Arrays.sort(tempA);
        Arrays.sort(tempB);

        return Arrays.equals(tempA, tempB);
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * 是否小米自研系统的临时兼容方案(6.0)
     *
     * @return true为小米
     */
    public static boolean isXiaomiCompatVersion() {
        // Both parts must hold, so the same manufacturer on any SDK level other than M gives
        // false.
        return "Xiaomi".equalsIgnoreCase(Build.getMANUFACTURER())
                && android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.M;
    }
}
