/*
 * Adapts OkHttp's Callback to ResponseCallback. A failure becomes an error response with code
 * -3004, a success is parsed by the RequestBuilder2 converter, and both go to deliver. deliver is
 * guarded by an AtomicBoolean, so only the first of the network result and any outside deliver
 * call, such as a timeout, reaches the callback; later ones are dropped. With a Handler the
 * callback is posted to it; otherwise it runs on the calling thread.
 */
package com.youku.network.call;

import android.os.Handler;

import com.youku.network.NetworkResponse;
import com.youku.network.ResponseCallback;
import com.youku.network.builder.RequestBuilder2;
import com.youku.network.builder.RequestBuilderBase;
import com.youku.network.config.ErrorResults;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class OkHttpListener implements Callback {
    public ResponseCallback callback;
    public Handler handler;
    /**
     * Starts as an empty response, so onFailure has an object to record the exception on before
     * building the error.
     */
    public NetworkResponse response = NetworkResponse.create();

    public AtomicBoolean delivered = new AtomicBoolean(false);

    public RequestBuilder2 converter;

    public OkHttpListener(ResponseCallback callback, RequestBuilderBase converter) {
        this(null, callback, converter);
    }

    public OkHttpListener(Handler handler, ResponseCallback callback, RequestBuilderBase converter) {
        this.handler = handler;
        this.callback = callback;
        // The converter must be a RequestBuilder2; any other RequestBuilderBase makes this cast
        // throw when the listener is constructed.
        this.converter = (RequestBuilder2) converter;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        response.setException(e);
        response = ErrorResults.buildError(response, e, -3004);
        deliver(response);
    }

    @Override
    public void onResponse(Call call, Response okResponse) {
        response = converter.parse(okResponse);
        deliver(response);
    }

    public void deliver(final NetworkResponse ykResponse) {
        // compareAndSet lets exactly one caller through, even when the network callback and a
        // timer race on different threads.
        if(delivered.compareAndSet(false, true)){
            if (callback != null) {
                if (handler != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResult(ykResponse);
                        }
                    });
                } else {
                    callback.onResult(ykResponse);
                }
            }
        }
    }
}
