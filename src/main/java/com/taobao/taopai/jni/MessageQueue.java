/*
 * Wraps a native message queue held through an opaque pointer that nInitialize creates and
 * nRelease frees. When a Handler is given, the queue is attached to that handler's looper thread,
 * and execute then refuses calls from any other thread. Without a handler, execute makes no thread
 * check. release zeroes the pointer so that later release calls return at once, and finalize warns
 * about any queue still holding a pointer.
 */
package com.taobao.taopai.jni;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.taobao.taopai.exception.CalledFromWrongThreadException;

import unnamed.Logger;

/**
 * wrapper for a message queue in native code
 */

public class MessageQueue {
    private static final String TAG = "MessageQueue";

    private final Handler handler;
    private long nPtr;

    public MessageQueue() {
        this(null);
    }

    public MessageQueue(@Nullable Handler handler) {
        this.handler = handler;
        this.nPtr = nInitialize();
        if (null != handler) {
            // Posted so that nAttachCurrentThread runs on the handler's looper thread; it runs
            // later, even when the constructor is called on that same thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    nAttachCurrentThread(nPtr);
                }
            });
        }
    }


    /**
     * With no handler, isCurrentThread is always false, so this method always throws.
     */
    public void ensureCurrentThread() {
        if (!this.isCurrentThread()) {
            throw new CalledFromWrongThreadException();
        }
    }

    public void execute() throws CalledFromWrongThreadException {
        if (null != this.handler) {
            if (!this.isCurrentThread()) {
                throw new CalledFromWrongThreadException();
            }
        }
        nExecute(this.nPtr);
    }

    public void executeUntil(long timeToWait) {
        nExecuteUntil(this.nPtr, timeToWait);
    }

    @Override
    public void finalize() {
        if (0 != this.nPtr) {
            Logger.warn(TAG, "LEAK " + this);
        }
    }

    public long getNativeHandle() {
        return this.nPtr;
    }

    public boolean isCurrentThread() {
        return null != this.handler && this.handler.getLooper() == Looper.myLooper();
    }

    public void release() {
        if (0 == nPtr) {
            return;
        }
        // On the handler's own thread the native release is deferred to a posted task; from any
        // other thread it happens at once.
        if (null != this.handler && this.handler.getLooper() == Looper.myLooper()) {
            // Copied because nPtr is set to 0 below, before the posted task runs.
            final long ptr = this.nPtr;
            this.handler.post(new Runnable() {
                @Override
                public void run() {
                    nRelease(ptr);
                }
            });
        } else {
            nRelease(this.nPtr);
        }
        this.nPtr = 0L;
    }

    private static native boolean nAttachCurrentThread(long ptr);

    private static native void nExecute(long ptr);

    private static native void nExecuteUntil(long ptr, long timeToWait);

    private static native long nInitialize();

    private static native void nRelease(long ptr);

}
