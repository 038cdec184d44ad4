/*
 * Base handler for RPC calls that turns raw results of type T into V through convertDo and reports
 * them to a Callback. The constructor registers filters that run before sending: the shared "dt"
 * header filter, a per-unit "biz-unit-to" filter when a unit is given, and, for a positive
 * timeout, a filter that schedules a "408"/"REQUEST_TIMEOUT_ERR" exception on the main looper.
 * Both the success path and the error path cancel that pending timeout before notifying the
 * listener.
 */
package com.alibaba.wukong.base;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.wukong.Callback;
import com.alibaba.wukong.analytics.TraceUtils;
import com.selrovel.idl.client.BaseRequestHandler;
import com.selrovel.idl.client.RequestContext;
import com.selrovel.idl.client.RequestFilter;
import com.selrovel.idl.service.ResultError;
import com.selrovel.protocol.core.MessageID;
import com.selrovel.protocol.core.Request;

public abstract class RPCRequestHandler<T, V> extends BaseRequestHandler<T> {

    public Callback<V> mListener;

    public String      mid;

    /**
     * Created anew by the timeout filter each time it runs; it is the runnable that
     * removeCallbacks cancels.
     */
    public Runnable    mRunnable;
    public boolean     mLocalTimeout = false;

    /**
     * Shared by all handlers; timeout runnables are posted here, so the timeout exception is
     * delivered on the main thread.
     */
    public static Handler mMainHandler = new Handler(Looper.getMainLooper());

    public RPCRequestHandler(Callback<V> listener, String unit) {
        this(listener, unit, 0);
    }

    public RPCRequestHandler(Callback<V> listener) {
        this(listener, 0);
    }

    /**
     * RPCRequestHandler constructor.
     *
     * @param listener The callback listener
     * @param timeout  The timeout if more than zero. {@link Callback#onException(String, String)}
     *                         will return "408" and "REQUEST_TIMEOUT_ERR" while request is timeout.
     */
    public RPCRequestHandler(final Callback<V> listener, final long timeout) {
        this(listener, null, timeout);
    }

    /**
     * RPCRequestHandler constructor.
     *
     * @param listener The callback listener
     * @param unit     The biz unit
     * @param timeout  The timeout if more than zero. {@link Callback#onException(String, String)}
     *                         will return "408" and "REQUEST_TIMEOUT_ERR" while request is timeout.
     */
    public RPCRequestHandler(final Callback<V> listener, String unit, final long timeout) {
        mListener = listener;
        addBeforeFiler(RequestBeforeFilter.getBeforeFilter());
        RequestUnitBeforeFilter unitBeforeFilter = RequestUnitBeforeFilter.getBeforeFilter(unit);
        if (unitBeforeFilter != null) {
            addBeforeFiler(unitBeforeFilter);
        }
        // A zero or negative timeout adds no filter and leaves mLocalTimeout false, so no
        // cancellation is attempted later.
        if (timeout > 0) {
            mLocalTimeout = true;
            addBeforeFiler(new RequestFilter() {
                @Override
                public void filter(RequestContext requestContext) {
                    mRunnable = new Runnable() {
                        @Override
                        public void run() {
                            onException("408", "REQUEST_TIMEOUT_ERR");
                        }
                    };
                    // Example: with a timeout of 5000, if neither success nor error arrives within
                    // 5 s, onException("408", "REQUEST_TIMEOUT_ERR") reaches the listener.
                    mMainHandler.postDelayed(mRunnable, timeout);
                }
            });
        }
    }

    public void onException(String code, String errorMsg) {
        if (mLocalTimeout) {
            mMainHandler.removeCallbacks(mRunnable);
        }
        if (mListener != null) {
            mListener.onException(code, errorMsg);
        }
    }

    @Override
    public void onSuccess(T result) {
        if (mLocalTimeout) {
            mMainHandler.removeCallbacks(mRunnable);
        }
        if (mListener != null) {
            // convertDo runs only when a listener exists, so conversion is skipped for requests
            // without one.
            V convertedDo = convertDo(result);
            mListener.onSuccess(convertedDo);
        }
    }

    @Override
    public void caught(ResultError resultError, Throwable throwable) {
        // With no ResultError, the code falls back to "101001" and the reason to the throwable's
        // message, or to "UNKNOWN_ERR" when both are null.
        String errorCode = resultError == null ? "101001" : resultError.code;
        String reason = resultError == null ? (throwable == null ? "UNKNOWN_ERR"
            : throwable.getMessage()) : resultError.reason;

        TraceUtils.errorOnce("[TAG] Rpc err",
                             "[RPC] err " + getUrl() + " " + errorCode + " " + reason,
                             "base");

        onException(errorCode, reason);
    }

    public abstract V convertDo(T data);

    public String getMid() {
        // Generates the message id once and stores it under "mid" through put, so repeated calls
        // return the same value.
        if (TextUtils.isEmpty(mid)) {
            mid = MessageID.genMid();
            put("mid", mid);
        }
        return mid;
    }

    public String getUrl() {
        Request.Builder builder = getRequestBuilder();
        return builder != null ? builder.url() : null;
    }

}
