// Stands in for the Youku network SDK's call base, not served: the members its calls implement and share (the
// config, the request builder that parses results, the main-thread handler).
package com.youku.network.call;

import android.os.Handler;
import android.os.Looper;

import com.youku.network.NetworkResponse;
import com.youku.network.RequestConfig;
import com.youku.network.ResponseCallback;
import com.youku.network.builder.RequestBuilderBase;

public abstract class BaseCall {
    public RequestConfig config;
    public RequestBuilderBase requestBuilder;
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    public abstract void setConfig(RequestConfig config);

    public abstract void enqueue(ResponseCallback callback);

    public abstract void enqueueOnMain(ResponseCallback callback);

    public abstract NetworkResponse executeSync();

    /** Hands the result to the callback, on the handler's thread when there is a handler. */
    public void dispatchResult(Handler handler, final ResponseCallback callback, final NetworkResponse response) {
        if (callback == null) {
            return;
        }
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onResult(response);
                }
            });
        } else {
            callback.onResult(response);
        }
    }
}
