/*
 * Wraps a Flutter MethodChannel.Result so that each reply, whether success, error or
 * not-implemented, is posted to the main looper and delivered there, whatever thread calls it. One
 * instance is meant to serve one call, and all three methods forward to the same Result.
 */
package com.alibaba.immsdk;

import android.os.Handler;
import android.os.Looper;

import io.flutter.plugin.common.MethodChannel;

class ImmsdkResultHandler {

    private Handler handler;
    private MethodChannel.Result result;

    ImmsdkResultHandler(MethodChannel.Result result) {
        this.result = result;
        // Bound to the main looper, so posted replies run on the main thread and in the order they
        // were posted.
        this.handler = new Handler(Looper.getMainLooper());
    }

    /**
     * The parameter is final so the anonymous Runnable can capture it, and result.success runs
     * later on the main thread.
     */
    void success(final Object o) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                result.success(o);
            }
        });
    }

    void error(
            final String errorCode,
            final String errorMessage,
            final Object errorDetails) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                result.error(errorCode, errorMessage, errorDetails);
            }
        });
    }

    void notImplemented() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                result.notImplemented();
            }
        });
    }

}
