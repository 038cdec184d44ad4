/*
 * Wraps a caller's callback so that the call strategy receives each response before the caller
 * does. The strategy is told even when the caller's callback is null.
 */
package com.youku.network.call;

import com.youku.network.NetworkResponse;
import com.youku.network.ResponseCallback;

public class CallbackWrapper implements ResponseCallback {

    public ResponseCallback callback;
    public CallStrategy strategy;

    public CallbackWrapper(ResponseCallback callback, CallStrategy strategy) {
        this.callback = callback;
        this.strategy = strategy;
    }

    @Override
    public void onResult(NetworkResponse response) {
        notifyStrategy(response);
        if(callback != null) {
            callback.onResult(response);
        }
    }
    
    public final void notifyStrategy(NetworkResponse response) {
        // strategy must be non-null; the constructor does not check it.
        strategy.deliver(response);
    }
}
