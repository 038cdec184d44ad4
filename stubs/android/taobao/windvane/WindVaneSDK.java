// Stands in for the WindVane SDK (android.taobao.windvane, not served): its set-up. No UC engine or
// package-app server is here, so the set-up records the environment and the app's parameters.
package android.taobao.windvane;

import android.content.Context;
import android.taobao.windvane.config.EnvEnum;
import android.taobao.windvane.config.WVAppParams;

public class WindVaneSDK {
    private static EnvEnum envMode = EnvEnum.ONLINE;
    private static WVAppParams appParams;
    private static boolean logOpen;

    public static void init(Context context, String cacheDir, WVAppParams params) {
        appParams = params;
    }

    public static void init(Context context, WVAppParams params) {
        init(context, null, params);
    }

    public static boolean isInitialized() {
        return appParams != null;
    }

    public static void setEnvMode(EnvEnum env) {
        envMode = env;
    }

    public static void openLog(boolean open) {
        logOpen = open;
    }
}
