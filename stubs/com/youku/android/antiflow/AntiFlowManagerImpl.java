// Stands in for the Youku anti-flow limiter, not served. Its limits come from the server's flow rules for the key,
// which are not here: no call is held back.
package com.youku.android.antiflow;

import android.content.Context;

public class AntiFlowManagerImpl implements IAntiFlowManager {
    private final String url;
    private final String flowKey;
    private final String flowSecret;

    public AntiFlowManagerImpl(Context context, String url, String flowKey, String flowSecret) {
        this.url = url;
        this.flowKey = flowKey;
        this.flowSecret = flowSecret;
    }

    @Override
    public boolean beforeCall() {
        return false;
    }

    @Override
    public void afterCall() {
    }
}
