/*
 * Activity subclass that avoids locking orientation on API 26 when its window is translucent or
 * floating.
 */
package com.mivano.databox.ddshare;

import android.os.Build;
import android.os.Bundle;

import com.mivano.common.activity.BaseActivityExtKt;
import com.umeng.socialize.media.DingCallBack;

public class DDShareActivity extends DingCallBack {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The orientation workaround runs before super.onCreate, because on API 26 the platform
        // throws when a translucent or floating activity holds a fixed orientation during
        // creation.
        if (Build.VERSION.SDK_INT == 26 && BaseActivityExtKt.isTranslucentOrFloating(this)) {
            BaseActivityExtKt.fixOrientation(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        //8.0系统 透明主题不调用该方法
        if (Build.VERSION.SDK_INT == 26 && BaseActivityExtKt.isTranslucentOrFloating(this)) {
            // Returning early keeps the request from reaching the platform, where it would throw
            // for this window type.
            return;
        }
        super.setRequestedOrientation(requestedOrientation);
    }
}
