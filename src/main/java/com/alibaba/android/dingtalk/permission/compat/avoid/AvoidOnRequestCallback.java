/*
 * Receives the two system results, permission requests and activity results, passed on unchanged.
 */
package com.alibaba.android.dingtalk.permission.compat.avoid;

import android.content.Intent;

/**
 * AvoidOnRequestFragment把系统回调转给申请方
 */
public interface AvoidOnRequestCallback {

    /**
     * grantResults matches permissions index by index.
     */
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
