package com.taobao.taopai.thread;

import android.os.Handler;

/**
 * Posts work to the main thread. destory() drops what is still pending when the recorder closes.
 */
public class UIPoster {

    private static Handler sHandler;

    public static synchronized void destory() {
        if (sHandler != null) {
            sHandler.removeCallbacksAndMessages(null);
            sHandler = null;
        }
    }
}
