/*
 * Supplies a Handler on the main Looper, so posted work runs on the UI thread. The holder class,
 * and with it the handler, is initialized on the first instance() call.
 */
package com.alibaba.android.dingtalkui.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * 绑定主线程Looper的Handler单例
 */
public class MainLooperHandler extends Handler {

    public static MainLooperHandler instance() {
        return HandlerInstanceHolder.instance;
    }

    /**
     * 用{@link #instance()}
     */
    public MainLooperHandler(final Looper looper) {
        super(looper);
    }

    /**
     * holds the instance
     */
    public static class HandlerInstanceHolder {
        public static MainLooperHandler instance = new MainLooperHandler(Looper.getMainLooper());

        private HandlerInstanceHolder() {}
    }
}
