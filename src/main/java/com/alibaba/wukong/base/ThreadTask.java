package com.alibaba.wukong.base;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.doraemon.Priority;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.WKExecutor;
import com.alibaba.wukong.analytics.TraceUtils;
import com.alibaba.wukong.analytics.WKTrace;

/**
 * Allows the control of corresponding callbacks into the main/worker thread
 * before/after rpc execution.
 *
 *
 */

public abstract class ThreadTask<V, T> {
    public static Handler mMainThreadHandler = new Handler(Looper.getMainLooper());

    public WKExecutor    mExecutor;
    public Priority      mPriority = Priority.HIGH;
    /**
     * Set once a "408" error is handled; from then on postEvent discards every result.
     */
    public volatile boolean mTimeout  = false;

    /**
     * Whether need call the {@link ThreadTask#onAfterRpc(ThreadTask.RPCResult)}
     */
    public boolean       mNeedAfterRpc;

    /**
     * The wrapper callback, used for callback result as <T>.
     */
    public Callback<? super T> mListener;

    /**
     * Construct a ThreadTask with default priority {@link Priority#HIGH}.
     *
     * @param listener The callback will be notified in main thread.
     * @param needAfterRpc Whether need call {@link ThreadTask#onAfterRpc(ThreadTask.RPCResult)}
     * @param executor The WKExecutor.
     */
    public ThreadTask(Callback<? super T> listener, boolean needAfterRpc, WKExecutor executor) {
        mNeedAfterRpc = needAfterRpc;
        mListener = listener;
        mExecutor = executor;
    }

    /**
     * Construct a ThreadTask with priority.
     *
     * @param listener The callback will be notified in main thread.
     * @param needAfterRpc Whether need call {@link ThreadTask#onAfterRpc(ThreadTask.RPCResult)}
     * @param executor The WKExecutor.
     * @param priority The task priority.
     */
    public ThreadTask(Callback<? super T> listener, boolean needAfterRpc,
                      WKExecutor executor, Priority priority) {
        mNeedAfterRpc = needAfterRpc;
        mListener = listener;
        mExecutor = executor;
        mPriority = priority;
    }

    /**
     * Do Rpc. {@link #onBeforeRpc()} will be invoked at the front of process. {@link #onExecuteRpc(V, Callback)}}
     * is not called on UI thread. The callback will be notified in main thread, unless there is
     * a timeout.
     * <p/>
     * Notice: You <b>MUST</b> call {@link #start()}, or else it will not take effect.
     */
    public void start() {
        // onBeforeRpc and onExecuteRpc run inside the executor task. The trace covers only the
        // call to execute, not the RPC itself when the executor runs it asynchronously.
        WKTrace trace = null;
        try {
            trace = TraceUtils.startTrace("[TAG] ThreadTask", "base");
            mExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    Callback<T> listener = new Callback<T>() {
                        @Override
                        public void onSuccess(final T data) {

                            // With mNeedAfterRpc, onAfterRpc runs as a separate executor task at
                            // mPriority. Without it, the result is posted straight from the
                            // delivering thread.
                            if (mNeedAfterRpc) {
                                mExecutor.execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        RPCResult rpcResult = new RPCResult();
                                        rpcResult.mIsSuccess = true;
                                        // Success is always reported with code "200".
                                        rpcResult.mErrCode = "200";
                                        rpcResult.mRpcResult = data;
                                        // Records whether an earlier 408 was already seen, so
                                        // onAfterRpc can act on it.
                                        rpcResult.mTimeout = mTimeout;

                                        rpcResult = onAfterRpc(rpcResult);
                                        postEvent(rpcResult);
                                    }
                                }, mPriority);
                            } else {
                                RPCResult rpcResult = new RPCResult();
                                rpcResult.mIsSuccess = true;
                                rpcResult.mErrCode = "200";
                                rpcResult.mRpcResult = data;
                                rpcResult.mTimeout = mTimeout;

                                postEvent(rpcResult);
                            }
                        }

                        @Override
                        public void onProgress(final T data, final int progress) {
                            // Progress always goes to the main thread. Unlike success and failure,
                            // it is not checked against mTimeout.
                            mMainThreadHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (mListener != null) {
                                        mListener.onProgress(data, progress);
                                    }
                                }
                            });
                        }

                        @Override
                        public void onException(final String errCode, final String errDesc) {
                            if (mNeedAfterRpc) {
                                mExecutor.execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        RPCResult rpcResult = new RPCResult();
                                        rpcResult.mIsSuccess = false;
                                        rpcResult.mErrCode = errCode;
                                        rpcResult.mErrDesc = errDesc;
                                        rpcResult.mTimeout = mTimeout;

                                        rpcResult = onAfterRpc(rpcResult);
                                        synchronized (ThreadTask.this) {
                                            postEvent(rpcResult);
                                            // The flag is set only after this event is posted, so the
                                            // timeout error itself is still delivered once and every
                                            // later result is dropped.
                                            if ("408".equals(errCode)) {
                                                mTimeout = true;
                                            }
                                        }
                                    }
                                }, mPriority);
                            } else {
                                RPCResult rpcResult = new RPCResult();
                                rpcResult.mIsSuccess = false;
                                rpcResult.mErrCode = errCode;
                                rpcResult.mErrDesc = errDesc;
                                rpcResult.mTimeout = mTimeout;

                                synchronized (ThreadTask.this) {
                                    postEvent(rpcResult);
                                    // Same ordering as the onAfterRpc branch: deliver the 408 first,
                                    // then block further results.
                                    if ("408".equals(errCode)) {
                                        mTimeout = true;
                                    }
                                }
                            }
                        }
                    };

                    // The value from onBeforeRpc, null by default, is passed unchanged to
                    // onExecuteRpc on the executor thread.
                    V param = onBeforeRpc();
                    onExecuteRpc(param, listener);
                }
            }, mPriority);
        } finally {
            TraceUtils.endTrace(trace);
        }
    }

    /**
     * Called when the Rpc should be executed.
     *
     * @param param    The param.
     * @param listener The callback listener. {@link Callback#onSuccess(Object)}
     *                 to notify result.
     */
    public abstract void onExecuteRpc(V param, Callback<T> listener);

    /**
     * Called before the Rpc executed.
     *
     * @return The param, which will be passed into {@link #onExecuteRpc(V, Callback)}.
     */
    public V onBeforeRpc() {
        return null;
    }

    /**
     * Called after the Rpc executed.
     *
     * @param rpcResult The rpc result.
     * @return The {@link ThreadTask.RPCResult}.
     */
    public RPCResult onAfterRpc(RPCResult rpcResult) {
        return rpcResult;
    }

    /**
     * Once a 408 has been seen, nothing reaches mListener; otherwise the result is delivered on
     * the main thread.
     */
    public final synchronized void postEvent(RPCResult rpcResult) {
        if (!mTimeout) {
            mMainThreadHandler.post(new EventPoster(rpcResult));
        }
    }

    /**
     * mTimeout is a copy of the task flag taken when this result was built.
     */
    public class RPCResult {
        public boolean mIsSuccess;
        public String  mErrCode;
        public String  mErrDesc;
        public T       mRpcResult;
        public boolean mTimeout;
    }

    public class EventPoster implements Runnable {
        public RPCResult mResult;

        public EventPoster(RPCResult result) {
            mResult = result;
        }

        @Override
        public void run() {
            // A null listener makes delivery a no-op.
            if (mResult.mIsSuccess) {
                if (mListener != null) {
                    mListener.onSuccess(mResult.mRpcResult);
                }
            } else {
                if (mListener != null) {
                    mListener.onException(mResult.mErrCode, mResult.mErrDesc);
                }
            }
        }
    }
}
