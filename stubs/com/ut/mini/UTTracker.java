// Stand-in for the UT analytics SDK's tracker, which Maven Central doesn't serve: it keeps which
// page is shown, for UTPageHitHelper, and drops the hits (there is no analytics server here).
package com.ut.mini;

import android.view.View;

import java.util.Map;

public class UTTracker {
    private final Map<String, String> globalProperties = new java.util.concurrent.ConcurrentHashMap<>();

    public void setGlobalProperty(String key, String value) {
        globalProperties.put(key, value);
    }

    public String getGlobalProperty(String key) {
        return globalProperties.get(key);
    }

    public void send(Map<String, String> hit) {
    }

    public void pageAppear(Object page, String pageName) {
        UTPageHitHelper.getInstance().setCurrentPageName(pageName);
    }

    /** The page is shown; its name comes later through updatePageName. */
    public void pageAppear(Object page) {
    }

    /** Like pageAppear, and the page is not skipped. */
    public void pageAppearDonotSkip(Object page, String pageName) {
        UTPageHitHelper.getInstance().setCurrentPageName(pageName);
    }

    public void skipPage(Object page) {
    }

    public void skipPageBack(android.app.Activity activity) {
    }

    public void updatePageName(Object page, String pageName) {
        UTPageHitHelper.getInstance().setCurrentPageName(pageName);
    }

    public void updatePageProperties(Object page, Map<String, String> properties) {
    }

    public void pageDisAppear(Object page) {
    }

    public void updateNextPageProperties(Map<String, String> properties) {
    }

    public void setExposureTag(View view, String name, String viewId, Map<String, String> properties) {
    }

    // The spm and scm of a page come from its page properties, which are dropped here: there are none.
    public String getPageSpmUrl(android.app.Activity activity) {
        return null;
    }

    public String getPageSpmPre(android.app.Activity activity) {
        return null;
    }

    public String getPageScmPre(android.app.Activity activity) {
        return null;
    }
}
