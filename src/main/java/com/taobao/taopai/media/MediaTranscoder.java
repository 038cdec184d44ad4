/*
 * Wraps a native transcoder handle created against a native message queue, forwarding paths and
 * start/stop straight to native calls. Completion comes back as a Handler message with what
 * WHAT_FINISH and the result in arg1, which sets the finished flag and notifies the client. The
 * expected order is construct, set source and destination, start, receive the finish message, then
 * close. close releases the handle once, and finalize calls close for instances never closed.
 */
package com.taobao.taopai.media;

import android.os.Handler;
import android.os.Message;

import com.taobao.taopai.jni.MessageQueue;

import java.io.Closeable;
import java.io.File;

import unnamed.Logger;

public class MediaTranscoder implements Closeable, Handler.Callback {
    private static final String TAG = "MediaTranscoder";

    private static final int WHAT_FINISH = 0;

    private final Client client;

    /**
     * Native handle; 0 means released, so a repeated close returns early.
     */
    private long nPtr;

    /**
     * Set by onFinish and cleared only when start returns 0.
     */
    private boolean finished;

    public MediaTranscoder(MessageQueue queue, Client client) {
        this.client = client;
        this.nPtr = this.nInitialize(queue.getNativeHandle());
    }

    private void onFinish(int result) {
        finished = true;
        if (null != client) {
            client.onFinish(this, result);
        }
    }

    @Override
    public void close() {
        if (0L == nPtr) {
            return;
        }

        nClose(nPtr);
        // Zeroing the handle keeps a later finalize from releasing it a second time.
        nPtr = 0L;
    }

    @Override
    public void finalize() {
        close();
    }

    @Override
    public boolean handleMessage(Message msg) {
        try {
            switch (msg.what) {
                case WHAT_FINISH:
                    onFinish(msg.arg1);
                    break;
            }
        } catch (Throwable t) {
            Logger.INSTANCE.error(TAG, "uncaught exception", t);
        }

        // Reports every message as handled, including unknown what values.
        return true;
    }

    public boolean isFinished() {
        return finished;
    }

    private native long nInitialize(long messageQueueHandle);

    private static native void nClose(long nPtr);

    private static native void nSetDestURL(long nPtr, String url);

    private static native void nSetSourceURL(long nPtr, String url);

    private static native int nStart(long nPtr);

    private static native void nStop(long nPtr);

    public void setDestPath(File destpath) {
        nSetDestURL(nPtr, destpath.getAbsolutePath());
    }

    public void setSourcePath(File path) {
        nSetSourceURL(nPtr, path.getAbsolutePath());
    }

    public int start() {
        int status = nStart(nPtr);
        // Only a status of 0 resets the flag; any other status leaves finished as it was and is
        // returned to the caller.
        if (0 == status) {
            finished = false;
        }
        return status;
    }

    public void stop() {
        nStop(nPtr);
    }

    public interface Client {
        void onFinish(MediaTranscoder transcoder, int result);
    }
}
