/*
 * Abstract base with do-nothing defaults for every PermissionInterface method, so a host overrides
 * only what it needs. Requests are never intercepted, tracing does nothing, and the switch and
 * feature lookups return the given default.
 */
package com.alibaba.android.dingtalk.permission.compat.util.rimet;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.alibaba.android.dingtalk.permission.compat.avoid.IPermissionCallback;

@SuppressWarnings("deprecation")
public abstract class PermissionInterfaceAdapter implements PermissionInterface {

    @Override
    public boolean shouldInterceptRequestPermissions(Activity activity, String[] permissions, IPermissionCallback iPermissionCallback) {
        return false;
    }

    @Override
    public boolean shouldInterceptRequestPermissions(Fragment fragment, String[] permissions, IPermissionCallback iPermissionCallback) {
        return false;
    }

    @Override
    public void trace(String traceType, String trackMessage, String trackExtras) {
    }

    @Override
    @Deprecated
    public String getCloudSettingMemCacheValue(String settingKey, String defValue) {
        // This returns an empty string instead of defValue, so a caller's default is not echoed
        // back.
        return "";
    }

    @Override
    @Deprecated
    public boolean getConfigSwitch(String key, boolean defValue) {
        return defValue;
    }

    @Override
    public boolean isFeatureOpen(String featureKey, boolean defaultValue) {
        // With this default FeatureUtils gets back exactly the default it passed, the same as when
        // no interface is registered.
        return defaultValue;
    }
}
