// Stands in for the Youku middleware's subscribe provider API (com.youku.middlewareservice.provider.youku.subscribe),
// not served: whether a follow change went through.
package com.youku.middlewareservice.provider.youku.subscribe;

public interface SubscribeStatusCallback {
    void onSubscribeCallBack(boolean success);
}
