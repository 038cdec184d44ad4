/*
 * Subclasses override no-op hooks that one Handler callback dispatches: notifySinkPortProgress,
 * requestProgress and onSinkPortLinkEndOfStream only queue a message, and handleMessage later runs
 * the matching do* hook on the looper. start() runs onBeforeStart and then doStart, while stop()
 * drops everything still queued, so a hook posted before stop may never run. Realize, unrealize,
 * close, commands and end of stream are inert here.
 */
package com.taobao.taopai.mediafw.impl;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.taobao.taopai.mediafw.MediaNode;
import com.taobao.taopai.mediafw.MediaNodeHost;

/**
 * A node whose work runs on its own looper: sink-port progress, its own progress requests and an
 * upstream end of stream arrive there as messages. An error there goes to the host.
 */
public abstract class AbstractHandlerNode implements MediaNode, Handler.Callback {
    /**
     * The codes of the three message kinds; handleMessage returns false for any other code,
     * leaving that message unhandled.
     */
    private static final int WHAT_SINK_PORT_PROGRESS = 1;
    private static final int WHAT_PROGRESS = 2;
    private static final int WHAT_SINK_PORT_EOS = 3;

    protected final MediaNodeHost host;
    protected final Handler handler;

    public AbstractHandlerNode(MediaNodeHost host, Looper looper) {
        this.host = host;
        // This node is the callback, so every message queued on the handler comes back to
        // handleMessage on the given looper.
        this.handler = new Handler(looper, this);
    }

    /**
     * Answers 0 when the node can start.
     */
    public int onBeforeStart() throws Throwable {
        return 0;
    }

    public void doStart() throws Throwable {
    }

    public void doProgress(int tag, int value, Object object) throws Throwable {
    }

    public void doSinkPortProgress(int sinkIndex) throws Throwable {
    }

    public void doSinkPortLinkEndOfStream(int sinkIndex) {
    }

    protected final void notifySinkPortProgress(int sinkIndex) {
        handler.obtainMessage(WHAT_SINK_PORT_PROGRESS, sinkIndex, 0).sendToTarget();
    }

    protected final void requestProgress(int tag) {
        handler.obtainMessage(WHAT_PROGRESS, tag, 0).sendToTarget();
    }

    @Override
    public boolean handleMessage(Message msg) {
        try {
            switch (msg.what) {
                case WHAT_SINK_PORT_PROGRESS:
                    doSinkPortProgress(msg.arg1);
                    return true;
                case WHAT_PROGRESS:
                    // requestProgress sets only arg1, so value arrives as 0 and object as null.
                    doProgress(msg.arg1, msg.arg2, msg.obj);
                    return true;
                case WHAT_SINK_PORT_EOS:
                    doSinkPortLinkEndOfStream(msg.arg1);
                    return true;
                default:
                    return false;
            }
        } catch (Throwable e) {
            // The message code becomes the error's second argument, e.g. 1 for a failed sink-port
            // progress, and the message still counts as handled.
            host.sendError(e, msg.what);
            return true;
        }
    }

    @Override
    public int realize() throws Throwable {
        return 0;
    }

    @Override
    public int start() throws Throwable {
        // A nonzero answer is returned as it is, and doStart is skipped.
        int rv = onBeforeStart();
        if (rv != 0) {
            return rv;
        }
        doStart();
        return 0;
    }

    @Override
    public int stop() throws Throwable {
        // A null token clears every pending message and callback of this handler.
        handler.removeCallbacksAndMessages(null);
        return 0;
    }

    @Override
    public int unrealize() throws Throwable {
        return 0;
    }

    @Override
    public void onMessage(int tag, int value) {
    }

    @Override
    public void onSinkPortLinkEndOfStream(int sinkIndex) {
        handler.obtainMessage(WHAT_SINK_PORT_EOS, sinkIndex, 0).sendToTarget();
    }

    /**
     * No commands are known here.
     */
    @Override
    public int sendCommand(int type, int key, int value) {
        return -1;
    }

    @Override
    public void sendEndOfStream() {
    }

    @Override
    public void close() {
    }
}
