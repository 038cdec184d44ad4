// Stand-in for the identity-verification SDK (face check), which Maven Central does not serve:
// the check for NEON devices.
package com.alibaba.security.biometrics.build;

import android.content.Context;

public class NeonEnvironmentChecker extends EnvironmentChecker {
    public NeonEnvironmentChecker(Context context) {
        super(context);
    }
}
