/*
 * Builds an explicit intent for the Huawei system manager's permission screen, passing this app's
 * package as the "packageName" extra. PermissionPageManager checks that it resolves before
 * starting it.
 */
package com.alibaba.android.dingtalk.permission.compat.page.vendor;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.alibaba.android.dingtalk.permission.compat.page.PermissionPage;

/**
 * Huawei Permission Page
 */
public class HuaweiPermissionPage implements PermissionPage {
    @Override
    public Intent permissionPage(@NonNull Context context) {
        return new Intent()
                .setClassName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity")
                .putExtra("packageName", context.getPackageName());
    }
}
