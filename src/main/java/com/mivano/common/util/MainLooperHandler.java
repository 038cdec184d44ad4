/*
 * Provides one shared Handler bound to the main Looper. It is created on the first call to
 * instance() through a holder class whose initialization runs once. The public constructor still
 * allows handlers on other loopers.
 */
package com.mivano.common.util;

import android.os.Handler;
import android.os.Looper;

public class MainLooperHandler extends Handler {

    public static class HandlerInstanceHolder {
        public static final MainLooperHandler instance = new MainLooperHandler(Looper.getMainLooper());

        private HandlerInstanceHolder() {
        }
    }

    public static MainLooperHandler instance() {
        return HandlerInstanceHolder.instance;
    }

    public MainLooperHandler(Looper looper) {
        super(looper);
    }
}
