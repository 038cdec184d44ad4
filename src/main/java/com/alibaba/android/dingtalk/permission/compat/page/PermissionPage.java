/*
 * Strategy that builds the intent opening the settings screen where this app's permissions are
 * managed.
 */
package com.alibaba.android.dingtalk.permission.compat.page;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

/**
 * Permission Page
 */
public interface PermissionPage {

    Intent permissionPage(@NonNull Context context);
}
