// Stand-in for the crash bandage's viability statistics, which Maven Central doesn't serve: it
// takes the events and logs them; nothing is uploaded.
package com.alibaba.android.dingtalk.crash_bandage.statistic;

import android.util.Log;

public class ViabilityManager {

    private static final ViabilityManager INSTANCE = new ViabilityManager();

    public static ViabilityManager getInstance() {
        return INSTANCE;
    }

    public void notifyViabilityEvent(ViabilityType type, ViabilityResult result, int errorCode) {
        Log.i("Viability", type + " " + result + " " + errorCode);
    }
}
