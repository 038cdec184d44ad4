// Stands in for the Youku middleware's subscribe provider API (com.youku.middlewareservice.provider.youku.subscribe),
// not served: a followed source's status as it changes.
package com.youku.middlewareservice.provider.youku.subscribe;

public interface SubscribeSourceCallback {
    void onSourceCallBack(SubscribeProvider.SourceResult result);
}
