// Stand-in for the identity-verification SDK (face check), which Maven Central does not serve:
// its device checks. Whether the CPU has NEON is read from the ABIs the platform reports.
package com.alibaba.security.common.utils;

import android.os.Build;

public class SystemUtils {
    public static boolean supportNEON() {
        for (String abi : Build.SUPPORTED_ABIS) {
            if ("arm64-v8a".equals(abi) || "armeabi-v7a".equals(abi)) {
                return true;
            }
        }
        return false;
    }
}
