// Stand-in for the identity-verification SDK (face check), which Maven Central does not serve:
// its event tracker. No tracking server is here; events go to the platform log.
package com.alibaba.security.biometrics.build;

import android.os.Bundle;
import android.util.Log;

public class EventTracker {
    private static final EventTracker INSTANCE = new EventTracker();
    private BiometricsManager manager;

    public static EventTracker getInstance() {
        return INSTANCE;
    }

    public void setManager(BiometricsManager manager) {
        this.manager = manager;
    }

    public void record(String eventId, Bundle event) {
        Log.d("EventTracker", eventId + " " + event);
    }
}
