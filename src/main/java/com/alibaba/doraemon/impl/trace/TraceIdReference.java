/*
 * Counts how many holders keep one trace id alive: a plain reference count, a per-thread breakdown
 * keyed by thread id, and a separate count of pending hand-offs to other threads or messages.
 * Every change to either count runs under the instance lock and then notifies each listener in the
 * shared static list. A listener can use that to drop the trace id once both counts reach zero.
 * The tag and trace id fields are read and written without the lock.
 */
package com.alibaba.doraemon.impl.trace;

import android.util.Log;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class TraceIdReference {

    private static final String TAG = "TraceIdReference";
    /**
     * Shared by all instances; the copy-on-write list lets the notification loops iterate while
     * another thread adds a listener.
     */
    private static List<TraceIdRefListener> sListeners = new CopyOnWriteArrayList<>();

    private int mRefCount;
    private int mTransferRefCount;
    private String mTag;
    private String mTraceId;
    /**
     * Maps a thread id to how many incRef calls that thread has made without a matching decRef; an
     * entry is removed instead of being kept at zero.
     */
    private Map<Long, Integer> mThreadRef;

    public TraceIdReference(String traceId) {
        mThreadRef = new HashMap<>();
        mTransferRefCount = 0;
        mRefCount = 0;
        mTraceId = traceId;
    }

    /**
     * Returns the calling thread's count after the increment, while mRefCount counts calls from
     * all threads; for example, a second incRef on the same thread returns 2 even if other threads
     * also hold refs.
     */
    public synchronized int incRef() {
        mRefCount++;
        long threadId = Thread.currentThread().getId();
        Integer threadRef = mThreadRef.get(threadId);
        if (threadRef == null) {
            threadRef = 1;
            mThreadRef.put(threadId, 1);
        } else {
            threadRef++;
            mThreadRef.put(threadId, threadRef);
        }
        for (TraceIdRefListener listener : sListeners) {
            listener.onTraceIdRefChanged(this);
        }
        return threadRef;
    }

    /**
     * mRefCount never goes below zero, and the result is 0 when the calling thread held no
     * reference, so a caller can read 0 as "this thread no longer holds it". Listeners are
     * notified even when nothing was decremented.
     */
    public synchronized int decRef() {
        if (mRefCount > 0) {
            mRefCount--;
        } else {
            Log.e(TAG, "ref is 0,can't dec");
        }
        long threadId = Thread.currentThread().getId();
        Integer threadRef = mThreadRef.get(threadId);
        int ret = 0;
        if (threadRef != null) {

            ret = threadRef - 1;
            if (ret > 0) {
                mThreadRef.put(threadId, ret);
            } else {
                mThreadRef.remove(threadId);
            }
        } else {
            Log.e(TAG, "thread ref is 0,can't dec");
        }
        for (TraceIdRefListener listener : sListeners) {
            listener.onTraceIdRefChanged(this);
        }
        return ret;
    }

    public synchronized void incTransferRef() {
        mTransferRefCount++;
        for (TraceIdRefListener listener : sListeners) {
            listener.onTraceIdRefChanged(this);
        }
    }

    public synchronized void decTransferRef() {
        if (mTransferRefCount > 0) {
            mTransferRefCount--;
        } else {
            Log.e(TAG, "TransferRefCount is 0,can't dec");
        }

        for (TraceIdRefListener listener : sListeners) {
            listener.onTraceIdRefChanged(this);
        }
    }

    public synchronized int getTransferRefCount() {
        return mTransferRefCount;
    }

    public synchronized int getRefCount() {
        return mRefCount;
    }

    public String getTag() {
        return mTag;
    }

    public void setTag(String tag) {
        this.mTag = tag;
    }

    public String getTraceId() {
        return mTraceId;
    }

    /**
     * Locks on the class, not on any instance, so it only serializes concurrent adders against
     * each other.
     */
    public static synchronized void addListener(TraceIdRefListener listener) {
        if (sListeners == null) {
            sListeners = new CopyOnWriteArrayList<>();
        }
        sListeners.add(listener);
    }

    public interface TraceIdRefListener {

        void onTraceIdRefChanged(TraceIdReference refence);
    }
}
