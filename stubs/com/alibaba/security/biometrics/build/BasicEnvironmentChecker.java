// Stand-in for the identity-verification SDK (face check), which Maven Central does not serve:
// the check for other devices.
package com.alibaba.security.biometrics.build;

import android.content.Context;

public class BasicEnvironmentChecker extends EnvironmentChecker {
    public BasicEnvironmentChecker(Context context) {
        super(context);
    }
}
