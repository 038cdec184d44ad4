/*
 * Subclasses decide how keys are tracked and when one counts as timed out; the base class only
 * holds the listener, fixed at construction, that they report batches of (key, extra) pairs to.
 */
package com.alibaba.doraemon.impl.image.track;

import android.util.Pair;

import java.util.List;

/**
 * 耗时跟踪器：startTrace 开始跟踪一个 key，endTrace/unTrace 结束；超时的 key 及其附加对象交给监听者。
 */
public abstract class AbsTimeOutTrace {

    /**
     * 超时回调，每一项为 <key, startTrace 时的附加对象>
     */
    public interface OnTimeOutListener {
        void onTimeOut(List<Pair<String, Object>> timeOuts);
    }

    protected final OnTimeOutListener mOnTimeOutListener;

    protected AbsTimeOutTrace(OnTimeOutListener listener) {
        mOnTimeOutListener = listener;
    }

    public abstract void startTrace(String id, Object extra);

    public abstract void endTrace(String id);

    public abstract void unTrace(String id);
}
