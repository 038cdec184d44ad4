// Stands in for the Youku middleware's subscribe provider API (com.youku.middlewareservice.provider.youku.subscribe),
// not served: the interface its implementation provides, with the handle it hands out and the result it reports.
package com.youku.middlewareservice.provider.youku.subscribe;

import android.content.Context;
import android.view.View;

import java.util.Map;

public interface SubscribeProvider {

    class SubscribeHandle<T> {
        private final T handle;

        public SubscribeHandle(T handle) {
            this.handle = handle;
        }

        public T getHandle() {
            return handle;
        }
    }

    class SourceResult {
        public final boolean isFollow;
        public final int event;

        public SourceResult(boolean isFollow, int event) {
            this.isFollow = isFollow;
            this.event = event;
        }
    }

    SubscribeHandle bindSubscribeSource(Context context, View compoentView, SubscribeSourceCallback callback);

    void setSubscribeTargetInfo(SubscribeHandle handle, String sourceId, int sourceType, boolean isfollowing, boolean isShowTips);

    void setSubscribeTargetInfo(SubscribeHandle handle, String sourceId, boolean isfollowing, boolean isShowTips);

    void setSubscribeTargetInfo(SubscribeHandle handle, String sourceId, int sourceType, boolean isfollowing, boolean isShowTips, Map<String, String> extraInfo);

    void changeSubscribeStatus(SubscribeHandle handle, SubscribeCallback callback);

    void changeSubscribeStatus(SubscribeHandle handle, SubscribeStatusCallback callback);
}
