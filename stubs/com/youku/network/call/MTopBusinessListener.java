// Stands in for the Youku network SDK's MTOP business listener, not served: it delivers as the MTOP finish listener.
package com.youku.network.call;

import android.os.Handler;

import com.youku.network.ResponseCallback;
import com.youku.network.builder.RequestBuilderBase;

public class MTopBusinessListener extends MTopListener {
    public MTopBusinessListener(ResponseCallback callback, RequestBuilderBase converter) {
        super(callback, converter);
    }

    public MTopBusinessListener(ResponseCallback callback, Handler handler, RequestBuilderBase converter) {
        super(callback, handler, converter);
    }
}
