// Stand-in for the identity-verification SDK (face check), which Maven Central does not serve:
// the look and exit behaviour of the check screen.
package com.alibaba.security.biometrics.theme;

public class ALBiometricsConfig {
    private final boolean shouldAlertOnExit;

    private ALBiometricsConfig(Builder builder) {
        shouldAlertOnExit = builder.shouldAlertOnExit;
    }

    public boolean isShouldAlertOnExit() {
        return shouldAlertOnExit;
    }

    public static class Builder {
        private boolean shouldAlertOnExit = true;

        public ALBiometricsConfig build() {
            return new ALBiometricsConfig(this);
        }
    }
}
