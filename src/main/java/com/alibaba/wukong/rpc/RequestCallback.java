/*
 * Adapts the RPC layer's handler callbacks onto a Callback. Success and failure go straight to the
 * Callback, or through CallbackUtils when mainThread is set. caught turns a missing ResultError
 * into a default code and reason, logs it once with the request URL, and then routes through
 * onException, so an override of onException sees every failure.
 */
package com.alibaba.wukong.rpc;

import android.text.TextUtils;

import com.alibaba.wukong.Callback;
import com.alibaba.wukong.CallbackUtils;
import com.alibaba.wukong.analytics.TraceUtils;
import com.alibaba.wukong.base.RequestBeforeFilter;
import com.selrovel.idl.client.BaseRequestHandler;
import com.selrovel.idl.service.ResultError;
import com.selrovel.protocol.core.MessageID;
import com.selrovel.protocol.core.Request;

@Deprecated
public abstract class RequestCallback<T> extends BaseRequestHandler<T> {

    public Callback<T> mCallback;
    public boolean mMainThread = false;

    public RequestCallback(Callback<T> callback) {
        this(callback, false);
    }

    public RequestCallback(Callback<T> callback, boolean mainThread) {
        // Both constructors end here, so every instance registers the before-filter whichever
        // constructor is used.
        addBeforeFiler(RequestBeforeFilter.getBeforeFilter());
        mCallback = callback;
        mMainThread = mainThread;
    }

    @Override
    public void onSuccess(T result) {
        if (mMainThread) {
            CallbackUtils.onSuccess(mCallback, result);
        } else if (mCallback != null) {
            mCallback.onSuccess(result);
        }
    }

    @Override
    public void caught(ResultError error, Throwable exception) {
        // Example: with error null and an exception whose message is "timeout", code becomes
        // "101001" and reason becomes "timeout". With error and exception both null, reason is
        // "UNKNOWN_ERR".
        String code = error == null ? "101001" : error.code;
        String reason = error == null ? (exception == null ? "UNKNOWN_ERR" : exception.getMessage()) : error.reason;

        TraceUtils.errorOnce(
                "[TAG] Rpc err",
                "[RPC] err " + getUrl() + " " + code + " " + reason,
                "base");

        onException(code, reason);
    }

    public void onException(String errorCode, String reason) {
        if (mMainThread) {
            CallbackUtils.onException(mCallback, errorCode, reason);
        } else if (mCallback != null) {
            mCallback.onException(errorCode, reason);
        }
    }

    public String mMid;

    public String getMid() {
        // The id is generated and stored under "mid" only on the first call. Later calls return
        // the same id rather than replacing it.
        if (TextUtils.isEmpty(mMid)) {
            mMid = MessageID.genMid();
            put("mid", mMid);
        }
        return mMid;
    }

    public String getUrl() {
        Request.Builder builder = getRequestBuilder();
        // Returns null when no request builder is set, and the caught log line then shows "null".
        return builder != null ? builder.url() : null;
    }
}
