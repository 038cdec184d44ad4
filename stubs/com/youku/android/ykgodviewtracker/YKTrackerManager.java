// Stands in for the Youku analytics SDK (com.youku.android.ykgodviewtracker exposure tracker), not served: it records nothing here.
package com.youku.android.ykgodviewtracker;

import android.app.Activity;
import android.view.View;

import java.util.Map;

/**
 * Calls reach one shared instance, but every tagging, scanning and exposure method has an empty
 * body.
 */
public class YKTrackerManager {
    private static final YKTrackerManager INSTANCE = new YKTrackerManager();

    public static YKTrackerManager getInstance() {
        return INSTANCE;
    }

    public void setTrackerTagParam(View view, Map<String, String> properties, String pageName) {
    }

    public void setTrackerTagParamWithIndex(View view, String index, Map<String, String> properties, String pageName) {
    }

    public void scanView(View view) {
    }

    public void commitExposureData() {
    }

    public void refreshExposureData() {
    }

    public void setIgnoreTagForExposureView(View view) {
    }

    public void clearIgnoreTagForExposureView(View view) {
    }

    public void addToTrack(Activity activity) {
    }
}
