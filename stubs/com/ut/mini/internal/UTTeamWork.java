// Stand-in for the UT analytics SDK's exposure tracking, which Maven Central doesn't serve: with
// no analytics server here there is nothing to track.
package com.ut.mini.internal;

import android.app.Activity;
import android.view.View;

public class UTTeamWork {
    private static final UTTeamWork INSTANCE = new UTTeamWork();

    public static UTTeamWork getInstance() {
        return INSTANCE;
    }

    /** Exposure tracking does not start: false. */
    public boolean startExpoTrack(Activity activity) {
        return false;
    }

    public void stopExpoTrack(Activity activity) {
    }

    public void setIgnoreTagForExposureView(View view) {
    }

    public void turnOnRealTimeDebug(java.util.Map<String, String> config) {
    }
}
