// Stands in for the Youku activity-lifecycle tracker, not served: the app's own tracker says whether an activity is in front.
package com.youku.phone;

import com.mivano.databox.library.AppContext;

public class YoukuActivityLifecycleCallbacks {
    public static boolean isEnterForeground() {
        AppContext tracker = AppContext.getInstance();
        return tracker != null && tracker.isForeground();
    }
}
