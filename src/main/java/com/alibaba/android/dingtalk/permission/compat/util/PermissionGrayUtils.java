/*
 * Decides from remote feature switches whether permission checks run at all.
 * isNecessaryPermissionsCheckEnabled needs both the app's target SDK and the device to be at least
 * Android M before it asks its switch. isPermissionCheckEnabled needs a global switch plus two
 * per-permission switches, one keyed by manufacturer and one by SDK level.
 */
package com.alibaba.android.dingtalk.permission.compat.util;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.android.dingtalk.permission.compat.util.common.CommonUtils;
import com.alibaba.android.dingtalk.permission.compat.util.rimet.FeatureUtils;

public class PermissionGrayUtils {
    /**
     * If the necessary permissions check is enabled
     */
    public static boolean isNecessaryPermissionsCheckEnabled(Context context) {
        // Runtime permissions exist only when both target and device are M or higher; otherwise
        // the result is false without consulting the switch.
        if (CommonUtils.getTargetSdkVersion(context) >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return FeatureUtils.isFeatureOpen("necessary_permission_check_enabled");
        }
        return false;
    }

    /**
     * If the permission check is enabled
     */
    public static boolean isPermissionCheckEnabled(Context context, String permission) {
        try {
            if (context == null || TextUtils.isEmpty(permission)) {
                return false;
            }
            // The global switch gates every per-permission switch, so turning it off disables all
            // checks.
            if (!FeatureUtils.isFeatureOpen("permission_check_enabled")) {
                return false;
            }
            // For CAMERA on a device with manufacturer M and SDK 30, this needs both
            // "android.permission.CAMERA_v2_M" and "android.permission.CAMERA-v2-30" to be open.
            return FeatureUtils.isFeatureOpen(permission + "_v2_"
                    + com.alibaba.wireless.security.aopsdk.replace.android.os.Build.getMANUFACTURER())
                    && FeatureUtils.isFeatureOpen(permission + "-v2-" + Build.VERSION.SDK_INT);
        } catch (Throwable thrown) {
            // Failures from the feature lookups are rethrown unchanged instead of being treated as
            // a disabled check.
            throw rethrow(thrown);
        }
    }

    /**
     * Rethrows any throwable without declaring it
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
