// Stands in for the Youku analytics SDK (com.youku.analytics), not served: it records nothing here.
package com.youku.analytics;

import android.app.Activity;

import java.util.Map;

/**
 * Every method has an empty body, so page, click and session calls have no effect.
 */
public class AnalyticsAgent {
    public static void ignorePage(Object page) {
    }

    public static void utCustomEvent(String page, int eventId, String arg1, String arg2, String arg3, Map<String, String> properties) {
    }

    public static void utControlClick(String page, String controlName, Map<String, String> properties) {
    }

    public static void skipNextPageBack() {
    }

    public static void pageAppear(Object page) {
    }

    public static void pageAppearDonotSkip(Object page) {
    }

    public static void pageDisAppear(Object page) {
    }

    public static void startSessionForUt(Activity activity, String pageName, String spm, Map<String, String> properties) {
    }
}
