package com.alibaba.android.dingtalk.permission.compat.util.rimet;

import android.util.Log;

public class TraceUtils {

    public static final String TAG = "PermissionCompat";

    /**
     * Logs the message and hands it to the PermissionInterface, if one is set.
     */
    public static void trace(String message) {
        Log.i(TAG, message);
        PermissionInterface permissionInterface = DingtalkManager.getInstance().getPermissionInterface();
        if (permissionInterface != null) {
            permissionInterface.trace(TAG, message, null);
        }
    }
}
