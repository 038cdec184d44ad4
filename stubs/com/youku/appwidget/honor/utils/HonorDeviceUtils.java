// Stands in for the Youku Honor widget helper, not served: no Honor widget host is known here.
package com.youku.appwidget.honor.utils;

public class HonorDeviceUtils {
    public static boolean isNewMagicUI() {
        return false;
    }
}
