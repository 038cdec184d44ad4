// Stands in for the Youku network SDK's MTOP finish listener, not served: the request builder turns the MTOP result
// into the call's response, which goes to the callback, on the handler's thread when there is a handler.
package com.youku.network.call;

import android.os.Handler;

import com.youku.network.NetworkResponse;
import com.youku.network.ResponseCallback;
import com.youku.network.builder.RequestBuilderBase;

import mtopsdk.mtop.common.MtopCallback;
import mtopsdk.mtop.common.MtopFinishEvent;

public class MTopListener implements MtopCallback.MtopFinishListener {
    public final ResponseCallback callback;
    public final Handler handler;
    public final RequestBuilderBase converter;

    public MTopListener(ResponseCallback callback, RequestBuilderBase converter) {
        this(callback, null, converter);
    }

    public MTopListener(ResponseCallback callback, Handler handler, RequestBuilderBase converter) {
        this.callback = callback;
        this.handler = handler;
        this.converter = converter;
    }

    @Override
    public void onFinished(MtopFinishEvent event, Object userInfo) {
        final NetworkResponse response = converter.parse(event.getMtopResponse());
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
