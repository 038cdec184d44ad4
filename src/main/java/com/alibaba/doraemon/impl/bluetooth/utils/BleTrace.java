package com.alibaba.doraemon.impl.bluetooth.utils;

import android.util.Log;

/**
 * The Bluetooth layer's trace: a tagged line in the log.
 */
public class BleTrace {

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }
}
