package com.alibaba.android.dingtalk.config.base;

public final class R {

    // do not instantiate
    private R() {
    }

}
