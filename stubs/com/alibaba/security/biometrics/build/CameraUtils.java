// Stand-in for the identity-verification SDK (face check), which Maven Central does not serve:
// its camera settings.
package com.alibaba.security.biometrics.build;

import com.alibaba.security.common.utils.SystemUtils;

public class CameraUtils {
    private static int backCameraCfg;

    public static void setBackCameraCfg(int cfg) {
        backCameraCfg = cfg;
    }

    public static boolean isUseNeon() {
        return SystemUtils.supportNEON();
    }
}
