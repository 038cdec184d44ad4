// Stand-in for the identity-verification SDK (face check), which Maven Central does not serve:
// its log, on the platform log.
package com.alibaba.security.common.log;

import android.util.Log;

public class Logging {
    public static boolean isEnable() {
        return Log.isLoggable("ALBiometrics", Log.DEBUG);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, Throwable e) {
        Log.e(tag, String.valueOf(e), e);
    }
}
