// Stand-in for the identity-verification SDK (face check), which Maven Central does not serve:
// its check in a dialog. No face engine runs here, so the check ends at once, cancelled.
package com.alibaba.security.biometrics.activity;

import android.content.Context;

import com.alibaba.security.biometrics.build.BiometricsManager;

public class ALBiometricsDialog {

    public static void show(Context context, BiometricsManager manager) {
        cancel(manager);
    }

    static void cancel(BiometricsManager manager) {
        manager.setState(BiometricsManager.State.CANCELED);
        if (manager.getListener() != null) {
            manager.getListener().onCancel(ALBiometricsActivity.NO_ENGINE);
        }
    }
}
