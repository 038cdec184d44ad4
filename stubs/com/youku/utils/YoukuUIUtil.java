// Stands in for the Youku UI helper, not served: sets the platform's light status-bar flag.
package com.youku.utils;

import android.app.Activity;
import android.view.View;

public class YoukuUIUtil {
    public static void setStatusBarTextColorBlack(Activity activity, boolean black) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (black) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
