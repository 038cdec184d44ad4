// Stand-in for the identity-verification SDK (face check), which Maven Central does not serve:
// one check's session: its manager, parameters and screen config.
package com.alibaba.security.biometrics.build;

import com.alibaba.security.biometrics.params.ALBiometricsParams;
import com.alibaba.security.biometrics.theme.ALBiometricsConfig;

public class FaceSessionConfig {
    private final BiometricsManager manager;

    public FaceSessionConfig(BiometricsManager manager) {
        this.manager = manager;
    }

    public BiometricsManager getManager() {
        return manager;
    }

    public ALBiometricsParams getBiometricsParams() {
        return manager.getParams();
    }

    public ALBiometricsConfig getBiometricsConfig() {
        return manager.getConfig();
    }
}
