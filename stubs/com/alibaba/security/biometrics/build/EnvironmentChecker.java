// Stand-in for the identity-verification SDK (face check), which Maven Central does not serve:
// its check that the device can run a face check. No face engine is here, so no device can.
package com.alibaba.security.biometrics.build;

import android.content.Context;

public class EnvironmentChecker {
    /** The code for a device on which no face engine runs. */
    public static final int NO_ENGINE = -10100;
    protected final Context context;

    public EnvironmentChecker(Context context) {
        this.context = context;
    }

    public boolean isSupport(boolean supportX86) {
        return false;
    }

    public int getErrorCode() {
        return NO_ENGINE;
    }
}
