/*
 * Builds an explicit intent for the Oppo safe center's permission manager screen, passing this
 * app's package as the "packageName" extra. PermissionPageManager checks that it resolves before
 * starting it.
 */
package com.alibaba.android.dingtalk.permission.compat.page.vendor;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.alibaba.android.dingtalk.permission.compat.page.PermissionPage;

/**
 * Oppo Permission Page
 */
public class OppoPermissionPage implements PermissionPage {
    @Override
    public Intent permissionPage(@NonNull Context context) {
        return new Intent()
                .setClassName("com.color.safecenter", "com.color.safecenter.permission.PermissionManagerActivity")
                .putExtra("packageName", context.getPackageName());
    }
}
