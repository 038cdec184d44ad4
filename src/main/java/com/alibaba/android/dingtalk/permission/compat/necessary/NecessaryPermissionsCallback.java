/*
 * Single callback, fired once the core permissions are granted.
 */
package com.alibaba.android.dingtalk.permission.compat.necessary;

/**
 * 核心权限已授予的回调
 */
public interface NecessaryPermissionsCallback {

    void onGrant();
}
