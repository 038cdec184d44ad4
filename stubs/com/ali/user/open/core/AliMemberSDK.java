// Stand-in for the member SDK, which Maven Central doesn't serve: there is no member service here,
// so setting it up fails and it offers no services.
package com.ali.user.open.core;

import android.content.Context;

import com.ali.user.open.core.callback.InitResultCallback;
import com.ali.user.open.core.config.Environment;

public class AliMemberSDK {
    private static Environment environment = Environment.ONLINE;

    public static void setEnvironment(Environment env) {
        environment = env;
    }

    public static void init(Context context, String bizName, InitResultCallback callback) {
        if (callback != null) {
            callback.onFailure(-1, "member service unavailable");
        }
    }

    public static <T> T getService(Class<T> type) {
        return null;
    }
}
