// Stands in for the Youku camera gesture SDK (com.youku.gesture), a recognition engine that is not served: no device here
// supports it, so a made instance recognises nothing.
package com.youku.gesture;

import android.content.Context;

public class GestureSDK {
    private final Context context;
    private final String bizName;

    public GestureSDK(Context context, String bizName) {
        this.context = context;
        this.bizName = bizName;
    }

    public static boolean isDeviceSupport(Context context) {
        return false;
    }
}
