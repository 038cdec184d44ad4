/*
 * Builds the intent for the vendor security app's per-app permission screen.
 */
package com.alibaba.android.dingtalk.permission.compat.page.vendor;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.alibaba.android.dingtalk.permission.compat.page.PermissionPage;

/**
 * Meizu Permission Page
 */
public class MeizuPermissionPage implements PermissionPage {

    @Override
    public Intent permissionPage(@NonNull Context context) {
        // The package goes in a packageName extra, not in a package: URI as in
        // DefaultPermissionPage. Starting this intent fails on a system where no activity handles
        // the action.
        return new Intent("com.meizu.safe.security.SHOW_APPSEC")
                .addCategory(Intent.CATEGORY_DEFAULT)
                .putExtra("packageName", context.getPackageName());
    }
}
