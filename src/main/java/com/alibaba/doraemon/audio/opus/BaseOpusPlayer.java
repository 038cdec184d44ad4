/*
 * Stores the error, completion and prepared listeners registered through IOpusPlayer and exposes
 * getters so subclasses can fire callbacks. Each setter replaces the previous listener, and
 * passing null clears it.
 */
package com.alibaba.doraemon.audio.opus;

public abstract class BaseOpusPlayer implements IOpusPlayer{
    private OnErrorListener mOnErrorListener;
    private OnCompletionListener mOnCompletionListener;
    private OnPreparedListener mOnPreparedListener;

    /**
     * NewOpusPlayer reads these getters inside posted Handler callbacks, so whichever listener is
     * set when the callback runs is the one invoked.
     */
    public OnErrorListener getOnErrorlistener() {
        return mOnErrorListener;
    }

    public OnCompletionListener getOnCompletionListener() {
        return mOnCompletionListener;
    }

    public OnPreparedListener getOnPreparedListener() {
        return mOnPreparedListener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener mOnErrorListener) {
        this.mOnErrorListener = mOnErrorListener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener mOnCompletionListener) {
        this.mOnCompletionListener = mOnCompletionListener;
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener mOnPreparedListener) {
        this.mOnPreparedListener = mOnPreparedListener;
    }
}
