// Stands in for the XXPermissions library's request interceptor (com.hjq.permissions), which Maven
// Central doesn't serve: by default it asks the system and reports the grants and denials.
package com.hjq.permissions;

import android.app.Activity;

import java.util.List;

public interface OnPermissionInterceptor {

    default void launchPermissionRequest(Activity activity, List<String> allPermissions, OnPermissionCallback callback) {
        PermissionFragment.launch(activity, allPermissions, this, callback);
    }

    default void grantedPermissionRequest(Activity activity, List<String> grantedList, List<String> deniedList,
                                          boolean all, OnPermissionCallback callback) {
        if (callback != null) {
            callback.onGranted(grantedList, all);
        }
    }

    default void deniedPermissionRequest(Activity activity, List<String> deniedList, List<String> grantedList,
                                         boolean never, OnPermissionCallback callback) {
        if (callback != null) {
            callback.onDenied(deniedList, never);
        }
    }

    default void finishPermissionRequest(Activity activity, List<String> allPermissions, boolean skipRequest,
                                         OnPermissionCallback callback) {
    }
}
