/*
 * Looks up feature flags by forwarding each key to the PermissionInterface registered on
 * DingtalkManager. When none is registered or it throws, the caller's default is returned.
 */
package com.alibaba.android.dingtalk.permission.compat.util.rimet;

public class FeatureUtils {

    public static final String FEATURE_PERMISSION_CHECK_ENABLED = "permission_check_enabled";

    public static final String FEATURE_NECESSARY_PERMISSION_CHECK_ENABLED = "necessary_permission_check_enabled";

    public static final String FEATURE_HOOK_TOAST_ENABLED = "f_hook_toast_enabled";

    public static final String FEATURE_PERMISSION_FLOW_CONTROL_ENABLED = "permission_flow_control_enabled";

    public static boolean isFeatureOpen(String featureKey) {
        // The one-argument form defaults to true, so every flag reads as on until a host interface
        // says otherwise.
        return isFeatureOpen(featureKey, true);
    }

    public static boolean isFeatureOpen(String featureKey, boolean defaultValue) {

        try {
            PermissionInterface permissionInterface = DingtalkManager.getInstance().getPermissionInterface();
            if (permissionInterface != null) {
                return permissionInterface.isFeatureOpen(featureKey, defaultValue);
            }
        } catch (Throwable throwable) {
            // Errors from the host are passed to TraceUtils and swallowed, not rethrown.
            TraceUtils.trace("isFeatureOpen failed, error=" + throwable.getMessage());
        }

        return defaultValue;
    }
}
