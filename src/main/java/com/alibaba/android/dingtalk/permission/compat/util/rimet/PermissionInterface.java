/*
 * Defines the contract a host implements and registers through DingtalkManager. It covers
 * intercepting permission requests from an Activity or a Fragment, tracing, and config and feature
 * flag lookups.
 */
package com.alibaba.android.dingtalk.permission.compat.util.rimet;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.alibaba.android.dingtalk.permission.compat.avoid.IPermissionCallback;

@SuppressWarnings("deprecation")
public interface PermissionInterface {

    boolean shouldInterceptRequestPermissions(Activity activity, String[] permissions, IPermissionCallback iPermissionCallback);

    boolean shouldInterceptRequestPermissions(Fragment fragment, String[] permissions, IPermissionCallback iPermissionCallback);

    void trace(String traceType, String trackMessage, String trackExtras);

    @Deprecated
    String getCloudSettingMemCacheValue(String settingKey, String defValue);

    @Deprecated
    boolean getConfigSwitch(String settingKey, boolean defValue);

    /**
     * FeatureUtils calls this with the caller's default, which is true when its one-argument
     * helper is used.
     */
    boolean isFeatureOpen(String featureKey, boolean defaultValue);
}
