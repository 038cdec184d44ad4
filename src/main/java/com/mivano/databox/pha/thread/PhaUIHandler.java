/*
 * Shares one main-looper Handler for posting work to the UI thread.
 */
package com.mivano.databox.pha.thread;

import android.os.Handler;
import android.os.Looper;

public class PhaUIHandler {

    public static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private PhaUIHandler() {}
}
