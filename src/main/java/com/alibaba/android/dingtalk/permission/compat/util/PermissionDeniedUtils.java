package com.alibaba.android.dingtalk.permission.compat.util;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.android.dingtalk.permission.compat.constant.Permissions;
import com.alibaba.android.dingtalk.permission.compat.util.common.CommonUtils;

/**
 * Permission denied
 */
public class PermissionDeniedUtils {

    /**
     * Toast naming the denied permission; nothing when the activity is gone or no text is mapped
     */
    public static void showToast(Activity activity, String[] permissions) {
        if (!CommonUtils.isActivityActive(activity)) {
            return;
        }
        String message = Permissions.message(activity, permissions);
        if (TextUtils.isEmpty(message)) {
            return;
        }
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
