// Stand-in for the identity-verification SDK, which Maven Central doesn't serve: there is no
// verification service here, so a verification always ends not verified.
package com.alibaba.security.realidentity;

import android.content.Context;

public class RPVerify {
    public static void init(Context context, RPEnv env) {
    }

    public static void start(Context context, String token, RPEventListener listener) {
        if (listener != null) {
            listener.onFinish(RPResult.AUDIT_NOT, "-1", null);
        }
    }
}
