// Stands in for the Youku IM SDK's init manager, not served: no IM engine runs; it records which client is set up.
package com.youku.yktalk.sdk.base.core;

import android.content.Context;

public class IMSDKInitManager {
    private static final IMSDKInitManager INSTANCE = new IMSDKInitManager();
    private String clientId;
    private String userId;

    public static IMSDKInitManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context, String clientId, String secret, String userId) {
        this.clientId = clientId;
        this.userId = userId;
    }

    public synchronized void unInit(Context context, String clientId, String userId) {
        if (clientId != null && clientId.equals(this.clientId)) {
            this.clientId = null;
            this.userId = null;
        }
    }
}
