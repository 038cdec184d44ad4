/*
 * Defines a player base class that keeps one optional listener per event kind and forwards events
 * to it through final dispatch methods. Subclasses supply duration, playing state, seeking and the
 * target playing/realized controls, and call the matching dispatch method when an event happens.
 * Each setter replaces the previous listener, and passing null silences that event. The video
 * size, metadata and completion queries return zero or false unless a subclass overrides them.
 */
package com.taobao.taopai.media;

import androidx.annotation.Nullable;

public abstract class MediaPlayer2 {

    /**
     * Each field holds at most one listener, and a later setter call overwrites an earlier one.
     */
    private OnCompletionCallback onCompletionCallback;
    private OnErrorCallback onErrorCallback;
    private OnProgressCalback onProgressCalback;
    private OnSeekCompleteCallback onSeekCompleteCallback;
    private OnStateChangedCallback onStateChangedCallback;

    public interface OnCompletionCallback {
        void onCompletion(MediaPlayer2 player);
    }

    public interface OnErrorCallback {
        void onError(MediaPlayer2 player, int what, int extra, @Nullable Throwable t);
    }

    public interface OnProgressCalback {
        void onProgress(MediaPlayer2 player, int time);
    }

    public interface OnSeekCompleteCallback {
        void onSeekComplete(MediaPlayer2 player);
    }

    public interface OnStateChangedCallback {
        void onStateChanged(MediaPlayer2 player, int oldState, int newState);
    }

    public final void dispatchCompletion() {
        // The field is read once into a local, so the null check and the call use the same
        // reference even if a setter replaces the field in between.
        OnCompletionCallback c = this.onCompletionCallback;
        if (null != c) {
            c.onCompletion(this);
        }
    }

    public final void dispatchError(int what, int extra, @Nullable Throwable t) {
        OnErrorCallback c = this.onErrorCallback;
        if (null != c) {
            c.onError(this, what, extra, t);
        }
    }

    /**
     * Same as the three-argument form, with no throwable attached.
     */
    public final void dispatchError(int what, int extra) {
        dispatchError(what, extra, null);
    }

    public final void dispatchError(Throwable t) {
        // Wraps a throwable with the fixed codes what=1 and extra=0, so dispatchError(e) reaches
        // the listener as onError(this, 1, 0, e).
        dispatchError(1, 0, t);
    }

    public final void dispatchProgress(int time) {
        OnProgressCalback c = this.onProgressCalback;
        if (null != c) {
            c.onProgress(this, time);
        }
    }

    public final void dispatchSeekComplete() {
        OnSeekCompleteCallback c = this.onSeekCompleteCallback;
        if (null != c) {
            c.onSeekComplete(this);
        }
    }

    public final void dispatchStateChanged(int oldState, int newState) {
        OnStateChangedCallback c = this.onStateChangedCallback;
        if (null != c) {
            c.onStateChanged(this, oldState, newState);
        }
    }

    public abstract int getDuration();

    /**
     * Returns 0 for width and height unless a subclass reports real dimensions.
     */
    public int getVideoHeight() {
        return 0;
    }

    public int getVideoWidth() {
        return 0;
    }

    public boolean hasMetadata() {
        return false;
    }

    public boolean isCompleted() {
        return false;
    }

    public abstract boolean isPlaying();

    public abstract boolean seekTo(int time);

    public void setOnCompletionCallback(OnCompletionCallback callback) {
        this.onCompletionCallback = callback;
    }

    public void setOnErrorCallback(OnErrorCallback callback) {
        this.onErrorCallback = callback;
    }

    public void setOnProgressCallback(OnProgressCalback callback) {
        this.onProgressCalback = callback;
    }

    /**
     * Its listener is only invoked when a subclass calls dispatchSeekComplete.
     */
    public void setOnSeekComplete(OnSeekCompleteCallback callback) {
        this.onSeekCompleteCallback = callback;
    }

    public void setOnStateChangedCallback(OnStateChangedCallback callback) {
        this.onStateChangedCallback = callback;
    }

    /**
     * Does nothing here, so the priority has an effect only in subclasses that override it.
     */
    public void setPriority(int priority) { }

    public abstract void setTargetPlaying(boolean play);

    public abstract void setTargetRealized(boolean realized);

    public abstract boolean isTargetPlaying();
}
