/*
 * Carries the current thread's trace id across thread-pool tasks, handler messages and wrapped
 * Runnable or Callable objects. When work is handed off, the sender's id is stored in mTransferId
 * or in a wrapper, and the reference gets a transfer ref. When the work starts on its own thread,
 * the id is installed as that thread's trace id and the transfer ref is released; after execution
 * the thread's id is cleared. Cancelled tasks and recycled messages release their transfer ref so
 * the counts can still reach zero. Each construction registers the instance as a thread-pool
 * monitor and as a message lifecycle listener.
 */
package com.alibaba.doraemon.impl.trace;

import android.os.Message;
import android.text.TextUtils;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.threadpool.ThreadMonitorTask;
import com.alibaba.doraemon.utils.MessageUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

public class TraceIdTransmitter extends ThreadMonitorTask implements MessageUtils.MessageLifeCycleListener {

    /**
     * Keyed by the task object or Message. It is a synchronized map because the hooks fire both on
     * the sending thread and on the executing thread.
     */
    private Map<Object, String> mTransferId;

    public TraceIdTransmitter() {
        mTransferId = Collections.synchronizedMap(new HashMap<Object, String>());
        ((com.alibaba.doraemon.threadpool.Thread) Doraemon.getArtifact("THREAD")).start(this, null);
        MessageUtils.regMessageExeListener(this);
    }

    public static Runnable wrapRunnable(Runnable runnable) {
        return new RunnableWrapper(runnable);
    }

    public static Callable<?> wrapCallable(Callable<?> callable) {
        return new CallableWrapper(callable);
    }

    public static Message obtainMessage(Runnable runnable) {
        return MessageUtils.obtainMessage(runnable);
    }

    /**
     * Runs on the submitting thread, so getThreadTraceId returns the submitter's id, not the
     * worker's.
     */
    @Override
    public void onThreadStart(Object threadTask, String concurrentId) {
        String traceId = TraceId.getThreadTraceId();
        if (!TextUtils.isEmpty(traceId)) {
            mTransferId.put(threadTask, traceId);
            TraceIdReference ref = TraceId.getTraceIdRef(traceId, "t");
            ref.incTransferRef();
        }
    }

    /**
     * Runs on the worker thread and converts the transfer ref into a normal ref held by this
     * thread. incRef comes before decTransferRef so the two counts are never both zero in between.
     * If they were, the listener from TraceImpl.init would remove the reference mid-hand-off.
     */
    @Override
    public void onBeforeThreadExecute(Object threadTask, String concurrentId) {
        String traceId = mTransferId.get(threadTask);
        if (!TextUtils.isEmpty(traceId)) {
            TraceIdReference ref = TraceId.getTraceIdRef(traceId, "b");
            TraceId.setThreadTraceId(traceId);
            ref.incRef();
            ref.decTransferRef();
        }

        // Removed even when no id was stored, so each task is matched at most once.
        mTransferId.remove(threadTask);
    }

    /**
     * Balances the incRef from onBeforeThreadExecute using the worker's current id; it is looked
     * up directly in sTraceIdRefs and skipped when absent.
     */
    @Override
    public void onAfterThreadExecute(Object threadTask, String concurrentId) {
        String traceId = TraceId.getThreadTraceId();
        TraceIdReference ref = TraceId.sTraceIdRefs.get(traceId);
        if (ref != null) {
            ref.decRef();
        }

        mTransferId.remove(threadTask);
        TraceId.setThreadTraceId(null);
    }

    @Override
    public void onThreadCanceled(Object threadTask, String concurrentId) {
        // A task cancelled before it ran still holds the transfer ref taken in onThreadStart;
        // removing and releasing it here keeps that count from staying above zero.
        releaseTransferRef(mTransferId.remove(threadTask));
    }

    private static void releaseTransferRef(String traceId) {
        if (!TextUtils.isEmpty(traceId)) {
            TraceIdReference ref = TraceId.sTraceIdRefs.get(traceId);
            if (ref != null) {
                ref.decTransferRef();
            }
        }
    }

    @Override
    public void onMessageSend(Message message) {
        String traceId = TraceId.getThreadTraceId();
        if (!TextUtils.isEmpty(traceId)) {
            mTransferId.put(message, traceId);
            TraceIdReference ref = TraceId.getTraceIdRef(traceId, "m");
            ref.incTransferRef();
        }
    }

    /**
     * Unlike thread tasks, this only releases the transfer ref and installs the id without taking
     * an incRef, so onMessageAfterExe has nothing to decrement.
     */
    @Override
    public void onMessageBeforeExe(Message message) {
        String traceId = mTransferId.get(message);
        if (!TextUtils.isEmpty(traceId)) {
            TraceIdReference ref = TraceId.getTraceIdRef(traceId, "e");
            TraceId.setThreadTraceId(traceId);
            ref.decTransferRef();
        }
        mTransferId.remove(message);
    }

    @Override
    public void onMessageAfterExe(Message message) {
        mTransferId.remove(message);
        TraceId.setThreadTraceId(null);
    }

    /**
     * Covers messages recycled without being executed, where onMessageBeforeExe never removed the
     * entry.
     */
    @Override
    public void onMessageRecycled(Message message) {
        releaseTransferRef(mTransferId.remove(message));
    }

    /**
     * Captures the id on the thread that constructs the wrapper and takes a transfer ref there;
     * call() releases it on the executing thread.
     */
    public static class CallableWrapper implements Callable<Object> {

        private Callable<?> mRealCallable;
        private String mTraceId;

        public CallableWrapper(Callable<?> realCallable) {
            mRealCallable = realCallable;
            String traceId = TraceId.getThreadTraceId();
            if (!TextUtils.isEmpty(traceId)) {
                mTraceId = traceId;
                TraceIdReference ref = TraceId.getTraceIdRef(mTraceId, "r");
                ref.incTransferRef();
            }
        }

        @Override
        public Object call() throws Exception {
            Object ret = null;
            if (mRealCallable != null) {
                // When no id was captured, getTraceIdRef is called with a null id, and the id of
                // whatever reference it returns is still installed below.
                TraceIdReference ref = TraceId.getTraceIdRef(mTraceId, "r");
                if (!TextUtils.isEmpty(mTraceId)) {
                    ref.decTransferRef();
                }
                TraceId.setThreadTraceId(ref.getTraceId());
                try {
                    ret = mRealCallable.call();
                } finally {
                    TraceId.setThreadTraceId(null);
                }
            }
            return ret;
        }

        @Override
        public String toString() {
            return mRealCallable.getClass().getName();
        }
    }

    /**
     * Same capture, release and install scheme as CallableWrapper, applied to a Runnable.
     */
    public static class RunnableWrapper implements Runnable {

        private Runnable mRealRunnable;
        private String mTraceId;

        public RunnableWrapper(Runnable realRunnable) {
            mRealRunnable = realRunnable;
            String traceId = TraceId.getThreadTraceId();
            if (!TextUtils.isEmpty(traceId)) {
                mTraceId = traceId;
                TraceIdReference ref = TraceId.getTraceIdRef(mTraceId, "r");
                ref.incTransferRef();
            }
        }

        @Override
        public void run() {
            if (mRealRunnable != null) {
                TraceIdReference ref = TraceId.getTraceIdRef(mTraceId, "r");
                if (!TextUtils.isEmpty(mTraceId)) {
                    ref.decTransferRef();
                }
                TraceId.setThreadTraceId(ref.getTraceId());
                try {
                    mRealRunnable.run();
                } finally {
                    TraceId.setThreadTraceId(null);
                }
            }
        }

        @Override
        public String toString() {
            return mRealRunnable.getClass().getName();
        }
    }


}
