/*
 * Static logging helpers that send info, debug and error messages to Android's Log under one
 * shared tag, but only while the global isLog switch is on; a null message is written as the text
 * "null".
 */
package com.example.sd_heic_decoder.utils;

import android.util.Log;

public class LogUtils {
    public static final String TAG = "HeifManagerPlugin";   //插件tag
    /**
     * Off by default, so every method here returns before logging until some caller sets this to
     * true.
     */
    public static boolean isLog = false;   //打印模式

    /**
     * 打印普通日志
     *
     * @param Object 需要打印的对象
     */
    public static void info(Object Object) {
        if (!isLog) {
            return;
        }
        Log.i(TAG, Object == null ? "null" : Object.toString());
    }

    /**
     * 打印调试日志
     *
     * @param Object 需要打印的对象
     */
    public static void debug(Object Object) {
        if (!isLog) {
            return;
        }
        Log.d(TAG, Object == null ? "null" : Object.toString());
    }

    /**
     * 打印错误日志
     *
     * @param Object 需要打印的对象
     * @param e      错误信息
     */
    public static void error(Object Object, Throwable e) {
        if (!isLog) {
            return;
        }
        Log.e(TAG, Object == null ? "null" : Object.toString(), e);
    }

    /**
     * 打印错误日志
     *
     * @param Object 需要打印的对象
     */
    public static void error(Object Object) {
        if (!isLog) {
            return;
        }
        Log.e(TAG, Object == null ? "null" : Object.toString());
    }

}
