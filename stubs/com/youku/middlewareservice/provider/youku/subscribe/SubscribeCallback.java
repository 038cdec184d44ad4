// Stands in for the Youku middleware's subscribe provider API (com.youku.middlewareservice.provider.youku.subscribe),
// not served: the result of a follow change.
package com.youku.middlewareservice.provider.youku.subscribe;

public interface SubscribeCallback {
    void onSuccess(String result);

    void onFail(int code, String msg);
}
