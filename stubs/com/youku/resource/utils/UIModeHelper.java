// Stands in for the Youku UI-mode helper, not served: the dark-mode setting shows where the platform has a dark theme (Android 10 and later).
package com.youku.resource.utils;

import android.os.Build;

public class UIModeHelper {
    public static boolean showdDarkmodeSwitch() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
