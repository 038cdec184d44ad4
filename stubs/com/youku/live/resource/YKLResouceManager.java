// Stands in for the Youku live SDK's resource manager, not served: no live resources are fetched.
package com.youku.live.resource;

import android.content.Context;

public class YKLResouceManager {
    private static final YKLResouceManager INSTANCE = new YKLResouceManager();

    public static YKLResouceManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String bizKey) {
    }
}
