// Stands in for the behaviour SDK's page-name helper, not served: a page is named by its class, as UT does when no name is set.
package com.youku.behaviorsdk.utils;

public class UTPageUtils {
    public static String getPageName(Object activity) {
        return activity == null ? null : activity.getClass().getSimpleName();
    }
}
