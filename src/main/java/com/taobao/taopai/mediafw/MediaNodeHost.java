/*
 * Callbacks a media node makes into its holder: identity, port configuration and end-of-stream
 * notices, late state changes, messages, errors, progress and posted tasks.
 */
package com.taobao.taopai.mediafw;

import com.taobao.taopai.exception.CalledFromWrongThreadException;

/**
 * What a node calls back into: its holder in the pipeline.
 */
public abstract class MediaNodeHost {
    public abstract int getID();

    public abstract String getName();

    public abstract void notifySourcePortEndOfStream(int sourceIndex);

    public abstract void onSinkPortConfigured(int sinkIndex);

    public abstract void onSourcePortConfigured(int sourceIndex);

    public abstract void onStateChanged(MediaNode.State state);

    public abstract void postCallback(Runnable task);

    public abstract void postMessage(int tag, int value);

    public abstract void sendError(Throwable error, int what);

    public abstract void sendProgress(float progress);

    /**
     * Throws CalledFromWrongThreadException when called off the thread the host requires.
     */
    public abstract void threadGuard() throws CalledFromWrongThreadException;
}
