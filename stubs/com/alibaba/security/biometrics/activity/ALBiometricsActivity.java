// Stand-in for the identity-verification SDK (face check), which Maven Central does not serve:
// its full-screen check. No face engine runs here, so the check ends at once, cancelled.
package com.alibaba.security.biometrics.activity;

import android.content.Context;

import com.alibaba.security.biometrics.build.BiometricsManager;

public class ALBiometricsActivity {
    /** The code a check ends with when no face engine runs. */
    public static final int NO_ENGINE = -10100;

    public static void start(Context context, String flowId, BiometricsManager manager) {
        ALBiometricsDialog.cancel(manager);
    }
}
