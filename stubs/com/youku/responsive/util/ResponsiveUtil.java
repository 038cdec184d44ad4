// Stands in for the Youku responsive-layout switch, not served: this app has no responsive layouts.
package com.youku.responsive.util;

public class ResponsiveUtil {
    public static boolean isSupportResponsiveLayout() {
        return false;
    }
}
