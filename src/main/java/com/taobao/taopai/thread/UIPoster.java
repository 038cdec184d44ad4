package com.taobao.taopai.thread;

import android.os.Handler;
import android.os.Looper;

/**
 * The kit's main-thread poster. destory() drops what is still pending when a recorder closes.
 */
public class UIPoster {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void destory() {
        HANDLER.removeCallbacksAndMessages(null);
    }
}
