/*
 * Provides one Handler bound to the main Looper, built lazily when instance() first touches the
 * holder class, so work posted from any thread runs on the main thread.
 */
package com.alibaba.android.dingtalk.permission.compat.util.common;

import android.os.Handler;
import android.os.Looper;

public class MainLooperHandler extends Handler {

    private MainLooperHandler(Looper mainLooper) {
        super(mainLooper);
    }

    public static MainLooperHandler instance() {
        return HandlerInstanceHolder.INSTANCE;
    }

    public static class HandlerInstanceHolder {
        public static final MainLooperHandler INSTANCE = new MainLooperHandler(Looper.getMainLooper());

        private HandlerInstanceHolder() {
        }
    }
}
